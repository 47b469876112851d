/*
 * Process-wide holder of one string, replaced by init and empty until then.
 */
package com.sy277.v25.data

/** Keeps the store's recommend text for the recommend tips. */
object PayDayLimitHelper {
    var text = ""

    fun init(text: String) {
        this.text = text
    }
}
