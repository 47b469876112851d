/*
 * Pins a composable's start edge 14dp in from the parent's start and centers it vertically in the
 * parent. A single stateless object serves every caller.
 */
package com.sy277.v26.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 起点对齐约束布局
 */
internal object StartAlignConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 14.dp)
            centerVerticallyTo(parent)
        }
    }
}
