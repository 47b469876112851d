/*
 * Pins a composable's end edge to the parent's end with no margin and centers it vertically within
 * the parent.
 */
package com.sy277.v26.compose

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 终点对齐约束布局
 */
internal object EndAlignConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }
    }
}
