/*
 * Centers an element vertically on icon and starts it 5dp after title2's end. It sits to the right
 * of title2, level with the icon's middle.
 */
package com.sy277.v26.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 图标居中标题2的约束布局
 */
internal class IconCenterTitle2Constraints(
    private val icon: ConstrainedLayoutReference,
    private val title2: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerVerticallyTo(icon)
            start.linkTo(title2.end, margin = 5.dp)
        }
    }
}
