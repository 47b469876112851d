package com.sy277.v26.model

/** A date header row of the first-launch list. */
data class GameFirstTitleVo(val time: String, val isFirst: Boolean)
