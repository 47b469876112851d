/*
 * A horizontal LinearLayout of two TextViews: a kind label in the main colour and a title in c6,
 * set 16 px after it. setDataAndCallback fills both from a NewsBean and makes a tap anywhere on
 * the row pass that bean to the callback.
 */
package com.sy277.v26.holder

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo

/** One news row of a collection card: its kind (e.g. 攻略) and its title; a tap calls back. */
class ActiveItemLayout(c: Context) : LinearLayout(c) {
    private val tvKind = TextView(c)
    private val tvTitle = TextView(c)

    init {
        setPadding(0, 12, 0, 12)
        tvKind.setTextColor(ContextCompat.getColor(c, R.color.main))
        tvTitle.setTextColor(ContextCompat.getColor(c, R.color.c6))
        tvTitle.setPadding(16, 0, 0, 0)
        addView(tvKind)
        addView(tvTitle)
    }

    fun setDataAndCallback(info: GameInfoVo.NewsBean, cb: (GameInfoVo.NewsBean?) -> Unit) {
        tvKind.text = info.title2
        tvTitle.text = info.title
        // Each call replaces the previous listener, so a reused row reports only the bean it was
        // last given.
        setOnClickListener { cb(info) }
    }
}
