/*
 * Positions a composable 10dp from the parent's start, with its bottom edge 48dp above the given
 * icon's bottom edge.
 */
package com.sy277.v26.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IconConstraint(private val icon: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start, 10.dp)
            bottom.linkTo(icon.bottom, 48.dp)
        }
    }
}
