package com.sy277.app1.model.plus

/** answer of VipActivity/init: reward day, member flag and the reward total */
data class PlusDayBean(
    val vip_day: Int? = null,
    val is_vip: Int? = null,
    var total: String? = null
)
