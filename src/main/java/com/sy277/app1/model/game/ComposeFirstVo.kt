package com.sy277.app1.model.game

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * One row of the flat first-launch list: a time label (title) or a game (item).
 */
data class ComposeFirstVo(val title: String?, val item: GameInfoVo? = null)
