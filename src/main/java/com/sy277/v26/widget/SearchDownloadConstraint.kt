/*
 * Constraint block for constrainAs that centers an element vertically on the search reference. It
 * starts the element at the download reference's end and ends it 12dp before the parent's end.
 */
package com.sy277.v26.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SearchDownloadConstraint(
    private val search: ConstrainedLayoutReference,
    private val download: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerVerticallyTo(search)
            start.linkTo(download.end)
            end.linkTo(parent.end, margin = 12.dp)
        }
    }
}
