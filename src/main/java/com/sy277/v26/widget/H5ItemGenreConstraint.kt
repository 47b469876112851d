/*
 * Constraint block for the genre text that centers it horizontally in the parent; its vertical
 * place comes from the chain it sits in.
 */
package com.sy277.v26.widget

import androidx.constraintlayout.compose.ConstrainScope

internal object H5ItemGenreConstraint: (ConstrainScope) -> Unit
{
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
        }
    }
}
