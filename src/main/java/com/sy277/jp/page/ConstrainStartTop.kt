/*
 * Constraint block that anchors a composable to its parent's top-start corner, inset 7 dp from
 * both the start and top edges.
 */
package com.sy277.jp.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainStartTop : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 7.dp)
        scope.top.linkTo(scope.parent.top, margin = 7.dp)
    }
}
