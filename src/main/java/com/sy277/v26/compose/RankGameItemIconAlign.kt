/*
 * Constraint block that places an element beside the icon reference, with its top 2dp below the
 * icon's top and its start 7dp past the icon's end.
 */
package com.sy277.v26.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class RankGameItemIconAlign(
    private val icon: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = icon.top, margin = 2.dp)
        constrainAs.start.linkTo(anchor = icon.end, margin = 7.dp)
    }
}
