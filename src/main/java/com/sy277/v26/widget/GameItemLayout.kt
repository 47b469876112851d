/*
 * Wraps a Compose-drawn game item in a FrameLayout so classic view code can host it; setData
 * writes to an observable state that the embedded ComposeView reads, so each new value recomposes
 * the item.
 */
package com.sy277.v26.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.sy277.app.core.data.model.game.GameInfoVo

class GameItemLayout @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(c, attrs, defStyleAttr) {

    /**
     * Swapping in a new state object after first composition does not reach the screen; only
     * writes to the existing object's value do.
     */
    var mVo: MutableState<GameInfoVo?> = mutableStateOf(null)

    init {
        init(c)
    }

    fun setData(d: GameInfoVo?) {
        mVo.value = d
    }

    private fun init(c: Context) {
        val composeView = ComposeView(
            context = c,
            attrs = null
        ).apply {
            setContent {
                // The state holder present at first composition is kept for later recompositions
                val v = remember { mVo }
                // Null draws nothing, so the layout stays empty.
                if (v.value != null) {
                    GameItem(v.value!!)
                }
            }
        }
        // The ComposeView is added during construction, so setData can be called before the
        // content first composes.
        addView(composeView)
    }

}
