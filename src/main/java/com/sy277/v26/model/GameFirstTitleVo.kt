package com.sy277.v26.model

/** A date header row of the first-launch list. */
class GameFirstTitleVo(val time: String, isFirst: Boolean)
