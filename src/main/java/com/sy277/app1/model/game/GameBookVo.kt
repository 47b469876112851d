/*
 * Carries BaseVo's status fields plus nullable data, a GameBookGroupVo list.
 */
package com.sy277.app1.model.game

import com.sy277.app.core.data.model.BaseVo

/**
 * Answer of reserve_gamelist_v2: the reservation groups.
 */
class GameBookVo : BaseVo() {
    var data: List<GameBookGroupVo>? = null
}
