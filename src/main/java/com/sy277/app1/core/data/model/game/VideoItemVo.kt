package com.sy277.app1.core.data.model.game

import com.sy277.app.core.data.model.game.GameInfoVo

/** A video promo row (tp_type 6) with its games. */
class VideoItemVo(val list: List<GameInfoVo>)
