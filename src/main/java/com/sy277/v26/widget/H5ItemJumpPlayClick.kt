/*
 * Click handler for the play button that forwards its item to layout.jumpPlay.
 */
package com.sy277.v26.widget

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * 跳转到游戏点击事件
 */
internal class H5ItemJumpPlayClick(private val layout: JPH5Layout, private val item: GameInfoVo) : () -> Unit
{
    override fun invoke() {
        layout.jumpPlay(item)
    }
}
