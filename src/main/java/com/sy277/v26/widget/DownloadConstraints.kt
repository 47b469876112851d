/*
 * Anchors a composable 15dp from the parent's start and 32dp below its top, and stretches it
 * rightward to stop 7dp before the given download reference's start.
 */
package com.sy277.v26.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DownloadConstraints(private val download: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(
            constraints.parent.start,
            margin = 15.dp
        )
        constraints.top.linkTo(
            constraints.parent.top,
            margin = 32.dp
        )
        constraints.end.linkTo(
            download.start,
            margin = 7.dp
        )
        // fillToConstraints makes the width exactly the gap between the start and end links, so
        // the element shrinks as the download reference sits further left.
        constraints.width = Dimension.fillToConstraints
    }
}
