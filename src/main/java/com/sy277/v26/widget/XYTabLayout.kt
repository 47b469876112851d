/*
 * Shows a two-tab switcher by hosting a ComposeView inside a FrameLayout. Which tab is selected
 * lives in the companion's `hot` state, which every instance shares. A tap on the unselected label
 * goes through onChange, which writes `hot` and then notifies `cb`. Because the composition reads
 * that state, it redraws: the selected label turns bold at 17sp and the indicator images move
 * beneath it. Taps do nothing until `cb` is assigned.
 */
package com.sy277.v26.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sy277.app.R

class XYTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must be set before taps have any effect, because onChange checks whether this is initialized
     * and ignores the tap otherwise.
     */
    lateinit var cb: OnChangeListener

    init {
        init(context)
    }

    private fun init(context: Context) {
        val composeView = ComposeView(context)
        composeView.setContent {
            // Keeps the companion's state object itself rather than a copy, so every XYTabLayout
            // reads and writes the same selection.
            val isLeft = remember { hot }

            val c2 = colorResource(id = R.color.c2)
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                val (btnLeft, vDivider, btnRight) = createRefs()
                // The packed chain keeps left label, gap and right label together as one group,
                // and the gap is centered in the parent.
                createHorizontalChain(
                    btnLeft,
                    vDivider,
                    btnRight,
                    chainStyle = ChainStyle.Packed
                )
                // Has no content or background, so it only acts as an invisible 56dp spacer
                // between the two labels.
                Box(modifier = Modifier
                    .width(56.dp)
                    .constrainAs(vDivider) {
                        centerVerticallyTo(parent)
                        centerHorizontallyTo(parent)
                    })
                // Taps only work while this tab is unselected, so tapping the current tab never
                // reaches onChange.
                Text(
                    text = "人气热门",
                    modifier = Modifier
                        .constrainAs(btnLeft) {
                            centerVerticallyTo(vDivider)
                            end.linkTo(vDivider.start)
                            width = Dimension.wrapContent
                        }
                        .clickable(enabled = !isLeft.value, onClick = { this@XYTabLayout.onChange(true) }),
                    color = c2,
                    fontSize = if (isLeft.value) 17.sp else 16.sp,
                    fontWeight = if (isLeft.value) FontWeight.Bold else FontWeight.SemiBold
                )
                Text(
                    text = "最新上架",
                    modifier = Modifier.constrainAs(btnRight) {
                        centerVerticallyTo(vDivider)
                        start.linkTo(vDivider.end)
                        width = Dimension.wrapContent
                    }.clickable(
                        enabled = isLeft.value,
                        onClick = { this@XYTabLayout.onChange(false) }
                    ),
                    color = c2,
                    fontSize = if (isLeft.value) 16.sp else 17.sp,
                    fontWeight = if (isLeft.value) FontWeight.SemiBold else FontWeight.Bold
                )

                // Badge icon sitting directly after the right label's end edge and centered on it
                // vertically.
                val ivNew = createRef()
                Image(
                    painter = painterResource(R.mipmap.xy_tab_new),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .constrainAs(ivNew) {
                            centerVerticallyTo(btnRight)
                            start.linkTo(btnRight.end)
                        }
                )

                // A 1dp light-grey rule that spans the full width along the bottom edge.
                val vBottom = createRef()
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFEEEEEE))
                        .constrainAs(vBottom) {
                            centerHorizontallyTo(parent)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        },
                )

                // Indicator bar that follows the selected label along the bottom edge.
                val ivLine = createRef()
                Image(
                    painter = painterResource(R.mipmap.xy_tab_line),
                    contentDescription = null,
                    modifier = Modifier
                        .width(58.dp)
                        .height(4.dp)
                        .constrainAs(ivLine) {
                            // Linking both ends to the label with a fixed 58dp width centers the
                            // bar under it. For a label 64dp wide, the bar is inset 3dp on each
                            // side. A narrower label lets the bar overhang equally on both sides.
                            start.linkTo(if (isLeft.value) btnLeft.start else btnRight.start)
                            end.linkTo(if (isLeft.value) btnLeft.end else btnRight.end)
                            bottom.linkTo(parent.bottom)
                        }
                )
                // Triangle marker uses the same anchors as the bar. Since it is declared later, it
                // is drawn on top of the bar.
                val ivSjx = createRef()
                Image(
                    painter = painterResource(R.mipmap.xy_tab_sjx),
                    contentDescription = null,
                    modifier = Modifier
                        .width(20.dp)
                        .height(8.dp)
                        .constrainAs(ivSjx) {
                            start.linkTo(if (isLeft.value) btnLeft.start else btnRight.start)
                            end.linkTo(if (isLeft.value) btnLeft.end else btnRight.end)
                            bottom.linkTo(parent.bottom)
                        }
                )
            }
        }
        addView(composeView)
    }

    /**
     * The state is written before the callback runs, so the listener already sees the new
     * selection in `hot`. When `cb` is unset, neither the state nor the listener changes.
     */
    internal fun onChange(isHot: Boolean) {
        if (this::cb.isInitialized) {
            hot.value = isHot
            cb.onChange(isHot)
        }
    }

    companion object {
        /**
         * Starts as true, meaning the left tab is selected. It lives in the companion object, so
         * the selection is shared across instances and outlives any one view.
         */
        var hot: MutableState<Boolean> = mutableStateOf(true)
    }

    /**
     * Receives true when the left tab is chosen and false when the right one is chosen.
     */
    interface OnChangeListener {
        fun onChange(isHot: Boolean)
    }
}
