/*
 * Embeds a Compose UI in a classic Android FrameLayout: at construction a ComposeView with a 42dp
 * header above a horizontally scrolling row of game items is built once and added. Two observable
 * states drive the content: the per-instance data filled through setData, and the shared hot flag.
 * Changing either one recomposes the view instead of rebuilding it. Item taps and play actions go
 * to cb, and are ignored while cb is unassigned.
 */
package com.sy277.v26.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.v26.holder.H5DataVo

class JPH5Layout : FrameLayout {

    /**
     * The host must assign this before taps have any effect; jumpDetail and jumpPlay check
     * isInitialized and otherwise do nothing.
     */
    lateinit var cb: OnClickCallback
    /**
     * Starts as null; the header and the row are given this state object, so assigning its value
     * recomposes them.
     */
    var data: MutableState<H5DataVo?> = mutableStateOf(null)

    companion object {
        // Shared across all instances, so every layout shows the same tab
        var hot: MutableState<Boolean> = mutableStateOf(true)
    }

    interface OnClickCallback {
        fun play(info: GameInfoVo)
        fun detail(info: GameInfoVo)
    }

    constructor(c: Context) : this(c, null)
    constructor(c: Context, attrs: AttributeSet?) : this(c, attrs, 0)
    /**
     * The two shorter constructors delegate here, so the Compose content is built once per
     * instance whichever constructor is used.
     */
    constructor(c: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(c, attrs, defStyleAttr) {
        init(c)
    }

    private fun init(c: Context) {
        val v = ComposeView(c).apply {
            setContent {
                // remember only keeps the same state object across recompositions; reading its
                // value inside the content is what subscribes to changes.
                val isLeft = remember { hot }
                val d = remember { data }
                val c2 = colorResource(R.color.c2)
                val c80 = colorResource(R.color.c80)

                Column(
                    Modifier.fillMaxSize(),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(42.dp)
                    ) { H5ConstraintContent(d, isLeft, c2, c80) }
                    // Takes the height left below the 42dp header.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        verticalAlignment = Alignment.CenterVertically
                    ) { lazyRowContent(this, isLeft, d, this@JPH5Layout) }
                }
            }
        }
        // The ComposeView is the only child, so the FrameLayout's size sets the Compose area.
        addView(v)
    }

    @Composable
    fun H5Item(item: GameInfoVo) {
        val c2 = colorResource(R.color.c2)
        val c9 = colorResource(R.color.c9)

        // A fixed 96 by 148dp cell; a tap anywhere on it goes to the detail callback.
        ConstraintLayout(
            modifier = Modifier
                .width(96.dp)
                .height(148.dp)
                .clickable { jumpDetail(item) }
        ) { H5ItemConstraintLayoutContent(item, this@JPH5Layout, c2, c9) }
    }

    private fun jumpDetail(info: GameInfoVo) {
        if (::cb.isInitialized) {
            cb.detail(info)
        }
    }

    fun jumpPlay(info: GameInfoVo) {
        if (::cb.isInitialized) {
            cb.play(info)
        }
    }

    /**
     * Replaces the whole value, which recomposes both the header and the row.
     */
    fun setData(item: H5DataVo) {
        data.value = item
    }

}
