/*
 * Renders the recommend-list entry at index i through JPH5Layout's H5Item, reading the shared H5
 * state when it composes.
 */
package com.sy277.v26.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.sy277.v26.holder.H5DataVo

internal class RecommendItemContent(
    private val state: MutableState<H5DataVo?>,
    private val layout: JPH5Layout
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        layout.run {
            // A null state, list or element draws nothing, but an out-of-range i throws from get.
            state.value?.recommendList?.get(i)?.let { vo ->
                H5Item(vo)
            }
        }
    }
}
