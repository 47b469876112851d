/*
 * Constrains an element to start right at the search reference's end edge, with no margin,
 * vertically centered on that reference.
 */
package com.sy277.v26.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SearchEndConstraint(
    private val search: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(search)
        scope.start.linkTo(search.end)
    }
}
