/*
 * Click callback that forwards the "message" key to the layout's onTab.
 */
package com.sy277.v26.widget

internal class MessageTabClick(
    private val layout: HeaderNavigationLayout
) : () -> Unit {
    override fun invoke() {
        layout.onTab("message")
    }
}
