/*
 * Implements a ConstraintLayout constrainAs block as a class, so one placement can be passed
 * wherever a ConstrainScope lambda is expected. Only the bottom and the horizontal centre are
 * linked, so the element's own height sets how far up it reaches.
 */
package com.sy277.jp.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the element above the anchor and centers it horizontally on the anchor.
 */
class ConstrainAboveAnchor(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The bottom edge sits 6dp above the anchor's top, and centering follows the anchor rather
        // than the parent.
        scope.bottom.linkTo(anchor.top, margin = 6.dp)
        scope.centerHorizontallyTo(anchor)
    }
}
