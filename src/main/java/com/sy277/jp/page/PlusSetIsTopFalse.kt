/*
 * Function object that sets the shared isTop state to false, recomposing its readers.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableState

internal class PlusSetIsTopFalse(
    private val isTop: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isTop.value = false
    }
}
