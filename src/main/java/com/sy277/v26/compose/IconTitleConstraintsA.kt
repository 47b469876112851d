/*
 * Places an element with its bottom 2dp above icon's bottom and its start edge aligned to title's
 * start, with no horizontal margin.
 */
package com.sy277.v26.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 图标和标题的约束布局A
 */
internal class IconTitleConstraintsA(
    private val icon: ConstrainedLayoutReference,
    private val title: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(icon.bottom, margin = 2.dp)
            start.linkTo(title.start)
        }
    }
}
