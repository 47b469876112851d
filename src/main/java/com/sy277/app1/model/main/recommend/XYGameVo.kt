/*
 * Adds nullable data, an XYGameData, to BaseVo's status fields.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.BaseVo

/** The new-games list's header answer. */
class XYGameVo : BaseVo() {
    var data: XYGameData? = null
}
