/*
 * Handles a tab click. It first stores the position in the shared selected index, then reports the
 * page change through the layout to its listener.
 */
package com.sy277.v26.widget

import com.sy277.app.core.data.model.InitDataVo

internal class TabSelectAction(private val position: Int, private val layout: HeaderNavigationLayout, private val item: InitDataVo.MenuItem?): Function0<Unit> {
    override fun invoke() {
        HeaderNavigationLayout.index.value = position
        layout.onPageChange(position, item)
    }
}
