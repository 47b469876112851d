/*
 * Function object that sets the shared isTop state to true, recomposing readers.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableState

internal class PlusSetIsTopTrue(
    private val isTop: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isTop.value = true
    }
}
