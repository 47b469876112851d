/*
 * Constraint block that centers an element vertically on the icon. Its horizontal position comes
 * from title2, not from the icon.
 */
package com.sy277.v26.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class RankGameItemIconCenterTitle2(
    private val icon: ConstrainedLayoutReference,
    private val title2: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerVerticallyTo(icon)
        // The start edge sits 5dp after title2's end.
        constrainAs.start.linkTo(
            anchor = title2.end,
            margin = 5.dp
        )
    }
}
