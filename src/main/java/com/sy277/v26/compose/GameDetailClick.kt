/*
 * Click callback that opens game detail using the captured vo's gameid and game_type.
 */
package com.sy277.v26.compose

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * 游戏详情点击回调
 */
internal class GameDetailClick(
    private val vo: GameInfoVo
) : Function0<Unit> {
    override fun invoke() {
        ComposeNewGameActivity.goGameDetail(vo.gameid, vo.game_type)
    }
}
