/*
 * Hosts a Compose header inside a FrameLayout. Construction reads the header theme and menu from
 * AppModel and adds a single ComposeView rendering HeaderNavigationContent. Tab and page events go
 * back through onTab and onPageChange to an optional OnTabListener. Selected tab, message count
 * and search hint live in companion state.
 */
package com.sy277.v26.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.sy277.app.core.data.model.InitDataVo
import com.sy277.app1.AppModel

@SuppressLint("ViewConstructor")
class HeaderNavigationLayout @JvmOverloads constructor(c: Context, attrs:AttributeSet? = null, defStyleAttr:Int=0): FrameLayout(c,attrs,defStyleAttr) {

    init {
        init(c)
    }

    lateinit var cb:OnTabListener

    @SuppressLint("UseCompatLoadingForDrawables", "CheckResult")
    private fun init(c: Context) {
        val headerTheme = AppModel.headerTheme
        // Keeps only entries with client_type 1 or 3, and stays null when AppModel has no menu.
        val dataList =
            AppModel.extendMenu?.filter { it.client_type == 3 || it.client_type == 1 }

        val composeView = ComposeView(c)

        // Falls back to #222222 when the theme or its color is null; parseColor throws on a
        // malformed string.
        val defaultRgb = headerTheme?.default_color ?: "#222222"
        val defaultColor = Color(android.graphics.Color.parseColor(defaultRgb))

        composeView.setContent {
            HeaderNavigationContent(headerTheme, this, defaultColor, dataList, composeView)
        }

        addView(composeView)
    }

    // The listener may not have been set yet
    fun onTab(item: String) {
        if (this::cb.isInitialized) cb.onTabClick(item)
    }

    fun onPageChange(i: Int, item: InitDataVo.MenuItem?) {
        // A null item is dropped because the listener takes a non-null MenuItem.
        if (this::cb.isInitialized && item != null) cb.onPageChange(i, item)
    }

    /**
     * Companion state is shared by every instance, so two headers read and write the same index
     * and counts.
     */
    companion object{
        var index = mutableStateOf(0)
        var messageCount = mutableStateOf(0)
        var searchText = mutableStateOf("搜索游戏")
    }

    interface OnTabListener {
        fun onTabClick(type: String)
        fun onPageChange(index: Int, type: InitDataVo.MenuItem)
    }

}
