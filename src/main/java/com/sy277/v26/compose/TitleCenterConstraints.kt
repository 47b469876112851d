/*
 * Centers an element vertically on title and starts it directly at title's end with no margin,
 * placing it immediately right of the title.
 */
package com.sy277.v26.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 标题居中的约束布局
 */
internal class TitleCenterConstraints(
    private val title: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerVerticallyTo(title)
            start.linkTo(title.end)
        }
    }
}
