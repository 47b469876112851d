package com.sy277.v26.model

import com.sy277.app.core.data.model.game.GameAppointmentListVo

/** Posted when a reservation card's button is tapped. */
class BookEvent(val data: GameAppointmentListVo.DataBean)
