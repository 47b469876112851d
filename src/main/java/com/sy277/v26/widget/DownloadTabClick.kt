/*
 * Click callback that passes the "download" key to the layout's onTab.
 */
package com.sy277.v26.widget

internal class DownloadTabClick(
    private val layout: HeaderNavigationLayout
) : () -> Unit {
    override fun invoke() {
        layout.onTab("download")
    }
}
