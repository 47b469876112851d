package com.sy277.v26.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** "热玩H5": at the start, centred vertically. */
internal val titleConstraint: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, 14.dp)
    centerVerticallyTo(parent)
}

/** "近期玩过": after the left title. */
internal fun playedConstraint(left: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    centerVerticallyTo(left)
    start.linkTo(left.end, 20.dp)
}

/** The underline under the selected title; isLeft is read inside, so it follows the tab. */
internal fun lineConstraint(
    isLeft: MutableState<Boolean>,
    left: ConstrainedLayoutReference,
    right: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    start.linkTo(if (isLeft.value) left.start else right.start)
    end.linkTo(if (isLeft.value) left.end else right.end)
    bottom.linkTo(parent.bottom)
}
