/*
 * Places an element 7dp to the right of icon's end with its top 2dp below icon's top. It sits
 * beside the icon near its upper edge.
 */
package com.sy277.v26.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 顶部对齐的约束布局
 */
internal class IconTopConstraints(
    private val icon: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(icon.top, margin = 2.dp)
            start.linkTo(icon.end, margin = 7.dp)
        }
    }
}
