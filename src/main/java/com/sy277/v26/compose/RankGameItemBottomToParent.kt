/*
 * Stateless constraint block for constrainAs that pins the element's bottom edge to the parent's
 * bottom edge, with no margin.
 */
package com.sy277.v26.compose

import androidx.constraintlayout.compose.ConstrainScope

private object RankGameItemBottomToParent : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(anchor = constrainAs.parent.bottom)
    }
}
