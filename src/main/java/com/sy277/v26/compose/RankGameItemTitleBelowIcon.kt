/*
 * Constraint block that sets an element's bottom 2dp above the icon's bottom and lines its start
 * up with the title's start, with no horizontal margin between them.
 */
package com.sy277.v26.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class RankGameItemTitleBelowIcon(
    private val icon: ConstrainedLayoutReference,
    private val title: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(
            anchor = icon.bottom,
            margin = 2.dp
        )
        constrainAs.start.linkTo(anchor = title.start)
    }
}
