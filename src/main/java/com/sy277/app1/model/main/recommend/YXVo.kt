package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/** A titled game block row; line is the games per line. */
class YXVo(line: Int, val title: String, val list: List<GameInfoVo>, param: AppBaseJumpInfoBean.ParamBean?)
