/*
 * Fills a LazyRow from shared states. hot picks the recommend or the played list, and the item
 * count is that list's size, or 0 when data or the list is null. Every item body gets the whole
 * data state and its index.
 */
package com.sy277.v26.widget

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.sy277.v26.holder.H5DataVo

/**
 * The H5 strip's items: the recommend list while hot is true, else the played list. The count
 * comes from the list the item bodies read.
 */
internal fun lazyRowContent(
    scope: LazyListScope,
    hot: MutableState<Boolean>,
    data: MutableState<H5DataVo?>,
    layout: JPH5Layout
) {
    if (hot.value) {
        scope.items(data.value?.recommendList?.size ?: 0) { i -> RecommendItemContent(data, layout)(this, i) }
    } else {
        scope.items(data.value?.playedList?.size ?: 0) { i -> PlayedItemContent(data, layout)(this, i) }
    }
}
