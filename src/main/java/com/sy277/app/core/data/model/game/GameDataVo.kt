/*
 * Single-game answer: BaseVo status with one GameInfoVo, null until set.
 */
package com.sy277.app.core.data.model.game

import com.sy277.app.core.data.model.BaseVo

class GameDataVo : BaseVo() {
    var data: GameInfoVo? = null
}
