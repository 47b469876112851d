/*
 * Pairs the recommended and played game lists that JPH5Holder binds as one item.
 */
package com.sy277.v26.holder

import com.sy277.app.core.data.model.game.GameInfoVo

data class H5DataVo(
    var recommendList:List<GameInfoVo>,
    var playedList:List<GameInfoVo>
)
