/*
 * Centers an element vertically on icon and aligns its start edge with title's start, with no
 * margin, so both share one left edge.
 */
package com.sy277.v26.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 图标居中标题的约束布局
 */
internal class IconCenterTitleConstraints(
    private val icon: ConstrainedLayoutReference,
    private val title: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerVerticallyTo(icon)
            start.linkTo(title.start)
        }
    }
}
