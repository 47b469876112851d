/*
 * Click callback that sends the "search" key to the layout's onTab.
 */
package com.sy277.v26.widget

internal class SearchTabClick(
    private val layout: HeaderNavigationLayout
) : () -> Unit {
    override fun invoke() {
        layout.onTab("search")
    }
}
