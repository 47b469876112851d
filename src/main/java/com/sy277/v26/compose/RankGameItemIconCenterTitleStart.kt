/*
 * Constraint block that centers an element vertically on the icon and lines its start up exactly
 * with the title's start, with no margin, so both share a left edge.
 */
package com.sy277.v26.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class RankGameItemIconCenterTitleStart(
    private val icon: ConstrainedLayoutReference,
    private val title: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerVerticallyTo(icon)
        constrainAs.start.linkTo(anchor = title.start)
    }
}
