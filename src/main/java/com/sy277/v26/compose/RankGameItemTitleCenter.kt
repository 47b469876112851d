/*
 * Constraint block that centers an element vertically on the title and starts it flush at the
 * title's end, so the element trails the title with no gap.
 */
package com.sy277.v26.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class RankGameItemTitleCenter(
    private val title: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerVerticallyTo(title)
        constrainAs.start.linkTo(anchor = title.end)
    }
}
