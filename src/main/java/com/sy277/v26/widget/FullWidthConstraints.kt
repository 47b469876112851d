/*
 * Pins a composable to the parent's bottom and stretches it across the full parent width; as an
 * object, one instance serves every caller.
 */
package com.sy277.v26.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object FullWidthConstraints: Function1<ConstrainScope, Unit> {
    override operator fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
