package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameAppointmentListVo

/** One reservation group: its time label and games. */
data class ReserveData(val time_lable: String?, val list: List<GameAppointmentListVo.DataBean>?)
