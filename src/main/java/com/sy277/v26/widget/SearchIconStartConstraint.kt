/*
 * Places an element 8dp in from the search reference's start edge, vertically centered on it;
 * SearchTitleStartConstraint's 28dp offset leaves 20dp after this point.
 */
package com.sy277.v26.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SearchIconStartConstraint(
    private val search: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(search)
        scope.start.linkTo(search.start, 8.dp)
    }
}
