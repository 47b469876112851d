/*
 * Constraint block that pins a composable to the bottom of its parent with a 15 dp margin and
 * centers it horizontally.
 */
package com.sy277.jp.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, margin = 15.dp)
        scope.centerHorizontallyTo(scope.parent)
    }
}
