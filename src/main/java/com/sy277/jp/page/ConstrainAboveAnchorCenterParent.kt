/*
 * Works like ConstrainAboveAnchor but centres on the parent instead. For example, a 40dp-tall
 * element has its bottom 10dp above the anchor's top, so its top lands 50dp above it.
 */
package com.sy277.jp.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Centers the element horizontally on the parent and places it above the anchor.
 */
class ConstrainAboveAnchorCenterParent(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Centering uses the parent, not the anchor, so it can sit off the anchor's axis. The
        // vertical gap is 10dp.
        scope.centerHorizontallyTo(scope.parent)
        scope.bottom.linkTo(anchor.top, margin = 10.dp)
    }
}
