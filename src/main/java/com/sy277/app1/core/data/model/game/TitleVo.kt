package com.sy277.app1.core.data.model.game

/** The title row above the hot games. */
class TitleVo
