/*
 * Function object that sets the shared isLeft state to true, recomposing its readers.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableState

internal class PlusSetIsLeftTrue(
    private val isLeft: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isLeft.value = true
    }
}
