/*
 * A mutable holder whose fields all start null. style_id is a String, so the "3" and "2" checks
 * are text comparisons. line_num may also be absent.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/** A recommend block; style_id "3" limit discount, "2" typed games, else a game list. */
class RecommendPage {
    var style_id: String? = null
    var title: String? = null
    var line_num: Int? = null
    var list: List<GameInfoVo>? = null
    var param: AppBaseJumpInfoBean.ParamBean? = null
}
