package com.sy277.app1.model.game

import com.sy277.app.core.data.model.game.GameAppointmentListVo

/**
 * One reservation group: the games that go online under one time label.
 */
data class GameBookGroupVo(
    var time_lable: String? = null,
    var list: MutableList<GameAppointmentListVo.DataBean>? = null
)
