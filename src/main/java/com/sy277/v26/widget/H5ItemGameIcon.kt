/*
 * Supplies the card's image model, reading the item's gameicon value on each call.
 */
package com.sy277.v26.widget

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * 提供游戏图标的图片地址
 */
internal class H5ItemGameIcon(private val item: GameInfoVo) : () -> Any
{
    override fun invoke(): Any = item.gameicon
}
