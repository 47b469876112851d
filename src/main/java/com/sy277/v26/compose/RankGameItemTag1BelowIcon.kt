/*
 * Constraint block that puts an element's bottom 2dp above the icon's bottom and its start 3dp
 * after tag1's end, so the element follows tag1 along the icon's lower edge.
 */
package com.sy277.v26.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class RankGameItemTag1BelowIcon(
    private val icon: ConstrainedLayoutReference,
    private val tag1: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(
            anchor = icon.bottom,
            margin = 2.dp
        )
        constrainAs.start.linkTo(anchor = tag1.end, margin = 3.dp)
    }
}
