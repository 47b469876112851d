/*
 * A horizontal row of three equal-width TextView tabs built in init from string resources, where
 * tab i is child i. A tap recolours the tabs so that only the tapped one uses the main colour,
 * then tells the listener set through setCb its position. Tab 0 starts selected, and select itself
 * never calls the listener.
 */
package com.sy277.v26.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sy277.app.R

/** The rank page's tabs: 0 new, 1 hot-play, 2 benefits. A tap selects it and tells cb. */
class RankTabLayout @JvmOverloads constructor(c: Context, attrs: AttributeSet? = null) : LinearLayout(c, attrs) {

    private var cb: OnChangeListener? = null

    init {
        intArrayOf(R.string.xinyoubang, R.string.rewanbang, R.string.fulibang).forEachIndexed { i, s ->
            addView(TextView(c).apply {
                setText(s)
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener {
                    select(i)
                    // Before setCb is called there is no listener, so a tap only recolours.
                    cb?.onChange(i)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        select(0)
    }

    fun setCb(l: OnChangeListener) {
        cb = l
    }

    private fun select(p: Int) {
        // The cast to TextView holds because init adds only TextViews.
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(
                ContextCompat.getColor(context, if (i == p) R.color.main else R.color.c9)
            )
        }
    }

    interface OnChangeListener {
        fun onChange(position: Int)
    }
}
