/*
 * Places a composable beside the given search reference. Its start sits 60dp past the search's
 * end, and its bottom sits 21dp above the search's bottom. No width or top is set, so its size
 * stays wrap-content.
 */
package com.sy277.v26.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SearchConstraints(private val search: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(
            search.end,
            margin = 60.dp
        )
        constraints.bottom.linkTo(
            search.bottom,
            margin = 21.dp
        )
    }
}
