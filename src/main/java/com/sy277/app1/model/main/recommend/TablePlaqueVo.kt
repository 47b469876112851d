/*
 * Every field starts null. CPHolder shows pic, while game_items, page_type and param hold the
 * slot's games and tap target.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/** A CP promo slot; tp_type picks its row (1 CP1, 2 CP2, 3 CPG, 4 player, 5 CP5, 6 video). */
class TablePlaqueVo {
    var tp_type: Int? = null
    var pic: String? = null
    var game_items: List<GameInfoVo>? = null
    var page_type: String? = null
    var param: AppBaseJumpInfoBean.ParamBean? = null
}
