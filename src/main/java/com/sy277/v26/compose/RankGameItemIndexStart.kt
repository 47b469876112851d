/*
 * Constraint block that places an element 10dp after the end of the index reference and centers it
 * vertically within the parent.
 */
package com.sy277.v26.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class RankGameItemIndexStart(
    private val index: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(
            anchor = index.end,
            margin = 10.dp
        )
        // The parent, not index, sets the vertical position.
        constrainAs.centerVerticallyTo(constrainAs.parent)
    }
}
