package com.sy277.v26.model

import com.sy277.app.core.data.model.game.GameInfoVo

/** A game row of the first-launch list. */
data class GameFirstItemVo(val vo: GameInfoVo)
