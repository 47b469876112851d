/*
 * Places an element 28dp in from the search reference's start, vertically centered on it; this is
 * 20dp past SearchIconStartConstraint's 8dp offset.
 */
package com.sy277.v26.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SearchTitleStartConstraint(
    private val search: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(search)
        scope.start.linkTo(search.start, 28.dp)
    }
}
