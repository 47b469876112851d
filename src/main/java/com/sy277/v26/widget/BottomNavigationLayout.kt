/*
 * Draws a five-tab bottom navigation bar with Jetpack Compose inside a classic FrameLayout, so it
 * can sit in XML layouts. The bar switches between a server-styled variant, when bottomTheme holds
 * a value, and a variant built from bundled resources. Selection lives in the companion's index
 * state, which every instance shares, and each tap goes through setIndex, which updates that state
 * and then tells cb. Until cb is assigned, taps change nothing and nobody is told, so a host must
 * set cb before taps count.
 */
package com.sy277.v26.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.splash.SplashVo

class BottomNavigationLayout : FrameLayout {

    @JvmOverloads
    constructor(c: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        c,
        attrs,
        defStyleAttr
    ) {
        init(c)
    }

    /**
     * Builds one ComposeView, fills it, and adds it as the only child, so the Compose content
     * takes this layout's bounds.
     */
    private fun init(c: Context) {
        val composeView = ComposeView(c)
        composeView.setContent {

            // Remembers the shared MutableState object itself, so a write to bottomTheme.value
            // recomposes this block and swaps the bar's variant while it is on screen.
            val theme = remember {
                bottomTheme
            }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                if (theme.value != null) {
                    ServerNavigator(theme.value!!)
                } else {
                    DefaultNavigator()
                }
            }
        }
        addView(composeView)
    }

    @Composable
    fun DefaultNavigator() {
        // Keeps the shared index state, so a setIndex call from any instance recomposes this row
        // and moves the highlight.
        val tabIndex = remember {
            index
        }
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            DefaultTabItem(
                i = 0,
                isCheck = tabIndex.value == 0,
            )
            DefaultTabItem(
                i = 1,
                isCheck = tabIndex.value == 1,
            )
            DefaultTabItem(
                i = 2,
                isCheck = tabIndex.value == 2,
            )
            DefaultTabItem(
                i = 3,
                isCheck = tabIndex.value == 3,
            )
            DefaultTabItem(
                i = 4,
                isCheck = tabIndex.value == 4,
            )
        }
    }

    @Composable
    fun ServerNavigator(bt: SplashVo.AppStyleVo.BottomInfo) {

        // parseColor throws IllegalArgumentException on a string it cannot read, such as an empty
        // one, so these colour fields must be well formed. The parse runs again on each
        // recomposition.
        val defaultColor = Color(android.graphics.Color.parseColor(bt.button_default_color))
        val selectedColor = Color(android.graphics.Color.parseColor(bt.button_selected_color))

        val tabIndex = remember {
            index
        }
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Each call pairs a tab position with its selected and default icon URLs. The order of
            // the icon arguments is selected first, then default.
            ServerTabItem(
                i = 0,
                isCheck = tabIndex.value == 0,
                defaultColor,
                selectedColor,
                bt.index_button_selected_icon,
                bt.index_button_default_icon
            )
            ServerTabItem(
                i = 1,
                isCheck = tabIndex.value == 1,
                defaultColor,
                selectedColor,
                bt.server_button_selected_icon,
                bt.server_button_default_icon
            )
            // The centre tab takes its unselected icon from center_button_icon rather than a field
            // named like the others.
            ServerTabItem(
                i = 2,
                isCheck = tabIndex.value == 2,
                defaultColor,
                selectedColor,
                bt.center_button_selected_icon,
                bt.center_button_icon
            )
            ServerTabItem(
                i = 3,
                isCheck = tabIndex.value == 3,
                defaultColor,
                selectedColor,
                bt.type_button_selected_icon,
                bt.type_button_default_icon
            )
            ServerTabItem(
                i = 4,
                isCheck = tabIndex.value == 4,
                defaultColor,
                selectedColor,
                bt.service_button_selected_icon,
                bt.service_button_default_icon
            )
        }
    }

    /**
     * Renders one tab from local mipmaps and colour resources, highlighting it with the main
     * colour and bold text when selected.
     */
    @Composable
    fun DefaultTabItem(i: Int, isCheck: Boolean) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(48.dp)
                .clickable(enabled = !isCheck, onClick = { setIndex(i) }),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = getImage(i, isCheck)),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 3.dp)
                    .size(26.dp)
            )
            Text(
                text = getTitle(i),
                color = colorResource(id = if (isCheck) R.color.main else R.color.c6),
                fontSize = 11.sp,
                fontWeight = if (isCheck) FontWeight.Bold else FontWeight.Normal
            )
        }
    }

    /**
     * Same layout as DefaultTabItem, but the icon is loaded by URL and the text colours come from
     * the server theme.
     */
    @Composable
    fun ServerTabItem(
        i: Int,
        isCheck: Boolean,
        cN: Color,
        cS: Color,
        iconS: String,
        iconN: String
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(48.dp)
                .clickable(enabled = !isCheck, onClick = { setIndex(i) }),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The imageModel lambda picks the URL from isCheck. For example, isCheck true on tab 0
            // loads index_button_selected_icon. DiskCacheStrategy.ALL keeps both the source and
            // the decoded images on disk, so switching tabs does not refetch them.
            GlideImage(
                imageModel = {
                    if (isCheck) {
                        iconS
                    } else {
                        iconN
                    }
                },
                modifier = Modifier
                    .padding(bottom = 3.dp)
                    .size(26.dp),
                requestOptions = {
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                }
            )
            Text(
                text = getTitle(i),
                color = if (isCheck) cS else cN,
                fontSize = 11.sp,
                fontWeight = if (isCheck) FontWeight.Bold else FontWeight.Normal
            )
        }
    }

    /**
     * Receives the tab position on every accepted tap, including tab 3, which does not move the
     * selection.
     */
    interface OnPageChangeListener {
        fun onPageChange(page: Int)
    }

    /**
     * Assigned by the host. setIndex checks isInitialized, so an unassigned listener means taps
     * are dropped rather than crashing.
     */
    lateinit var cb: OnPageChangeListener

    companion object {
        /**
         * Companion-level state is shared by all instances and outlives any single view. The
         * selection starts at tab 0.
         */
        var index: MutableState<Int> = mutableStateOf(0)
        /**
         * Null selects the resource-based bar. Writing a BottomInfo here switches any shown bar to
         * the server style.
         */
        var bottomTheme: MutableState<SplashVo.AppStyleVo.BottomInfo?> =
            mutableStateOf(null)
        /**
         * Holds the previous selection, and -1 until the first selection change. Only setIndex
         * writes it, and only for tabs other than 3.
         */
        var oldIndex = -1
    }

    /**
     * Maps a position to its selected or plain mipmap. Any value outside 0 to 3 falls through to
     * the fifth tab's image.
     */
    private fun getImage(tabIndex: Int, isCheck: Boolean): Int {
        return if (isCheck) {
            when (tabIndex) {
                0 -> R.mipmap.main_tab1s
                1 -> R.mipmap.main_tab2s
                2 -> R.mipmap.main_tab3s
                3 -> R.mipmap.main_tab4s
                else -> R.mipmap.main_tab5s

            }
        } else {
            when (tabIndex) {
                0 -> R.mipmap.main_tab1
                1 -> R.mipmap.main_tab2
                2 -> R.mipmap.main_tab3
                3 -> R.mipmap.main_tab4
                else -> R.mipmap.main_tab5
            }
        }
    }

    fun setIndex(tabIndex: Int) {
        // Tab 3 notifies the listener without becoming the selected tab
        if (this::cb.isInitialized) {
            if (tabIndex != 3) {
                // oldIndex is captured before the overwrite. For example, with tab 1 selected,
                // tapping tab 3 leaves oldIndex and index as they are but still sends 3 to cb,
                // while tapping tab 4 sets oldIndex to 1 and index to 4.
                oldIndex = index.value
                index.value = tabIndex
            }
            cb.onPageChange(tabIndex)
        }
    }

    /**
     * Tab labels are fixed strings shared by both variants. As in getImage, any position past 3
     * gets the last label.
     */
    private fun getTitle(tabIndex: Int): String {
        return when (tabIndex) {
            0 -> "首页"
            1 -> "发现"
            2 -> "视频"
            3 -> "储值"
            else -> "我的"
        }
    }

}
