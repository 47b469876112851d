/*
 * Supplies the captured vo's gameicon as the image model each time it is invoked.
 */
package com.sy277.v26.compose

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * 图标URL提供者
 */
internal class IconUrlProvider(
    private val vo: GameInfoVo
) : Function0<Any?> {
    override fun invoke(): Any? {
        return vo.gameicon
    }
}
