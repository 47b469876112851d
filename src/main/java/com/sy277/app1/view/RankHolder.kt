package com.sy277.app1.view

import com.sy277.app.core.view.main.holder.GameNormalItemHolder

/** A rank row is a game row. */
typealias RankHolder = GameNormalItemHolder
