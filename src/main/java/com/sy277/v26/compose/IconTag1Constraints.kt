/*
 * Places an element with its bottom 2dp above icon's bottom and its start 3dp after tag1's end.
 * This chains it to the right of tag1 near the icon's base.
 */
package com.sy277.v26.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 标签1与图标的约束布局
 */
internal class IconTag1Constraints(
    private val icon: ConstrainedLayoutReference,
    private val tag1: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(icon.bottom, margin = 2.dp)
            start.linkTo(tag1.end, margin = 3.dp)
        }
    }
}
