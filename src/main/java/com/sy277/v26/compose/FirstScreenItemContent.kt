/*
 * Builds an item lambda that reads sfList[index]. An untitled entry draws its game item, or
 * nothing when item is null. A titled entry draws TimeLabel, which gets true only at index 0.
 */
package com.sy277.v26.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sy277.app1.model.game.ComposeFirstVo

/**
 * 首屏列表项内容
 */
internal fun FirstScreenItemContent(
    sfList: SnapshotStateList<ComposeFirstVo>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val vo = sfList[index]
    if (vo.title.isNullOrEmpty()) {
        vo.item?.let { GameFirstItem(it) }
    } else {
        TimeLabel(vo.title, index == 0)
    }
}
