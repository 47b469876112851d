/*
 * Function object that sets the shared isLeft state to false, recomposing its readers.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableState

internal class PlusSetIsLeftFalse(
    private val isLeft: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isLeft.value = false
    }
}
