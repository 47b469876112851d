package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/** A typed game block row (style_id "2"). */
class RecommendTypeGame(title: String, list: List<GameInfoVo>, param: AppBaseJumpInfoBean.ParamBean?)
