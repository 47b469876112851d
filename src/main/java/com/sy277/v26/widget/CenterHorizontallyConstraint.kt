/*
 * Supplies a reusable ConstraintLayout constraint that centers a composable horizontally within
 * its parent.
 */
package com.sy277.v26.widget

import androidx.constraintlayout.compose.ConstrainScope

internal object CenterHorizontallyConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
    }
}
