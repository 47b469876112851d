/*
 * Renders the list entry at index from the observed state through RankGameItem and passes index on
 * to it.
 */
package com.sy277.v26.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo

private class WeekNewScreenItemContent(
    private val data: MutableState<BoutiqueGameListVo?>
) {
    @Composable
    operator fun invoke(
        items: LazyItemScope,
        index: Int
    ) {
        // Draws nothing when the state, its list or the entry is null, and an index outside the
        // list makes get throw.
        data.value?.list?.get(index)?.also {
            RankGameItem(vo = it, index)
        }
    }
}
