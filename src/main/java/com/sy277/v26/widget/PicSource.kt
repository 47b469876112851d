/*
 * Yields the menu item's pic, or empty when item or pic is null.
 */
package com.sy277.v26.widget

import com.sy277.app.core.data.model.InitDataVo

internal class PicSource(private val item: InitDataVo.MenuItem?): Function0<String> {
    override fun invoke(): String {
        return item?.pic ?: ""
    }

}
