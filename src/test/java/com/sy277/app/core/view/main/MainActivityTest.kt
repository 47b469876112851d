/*
 * Checks the main screen's bottom bar: its five tab labels, their colours and which fragment each
 * tap shows. It also checks that 储值 opens the recharge store in a new activity instead of
 * switching tabs. The second test puts a bottom_info theme into the init response before
 * startToMain and expects the bar to use its selected and default colours.
 * BottomNavigationLayout.bottomTheme is a shared static value, so reset clears it after each test
 * to keep one test's theme out of the next.
 */
package com.sy277.app.core.view.main

import androidx.compose.ui.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.sy277.app.R
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.testutil.AppRule
import com.sy277.testutil.launchNext
import com.sy277.testutil.login
import com.sy277.testutil.screenText
import com.sy277.testutil.startToMain
import com.sy277.testutil.waitFor
import com.sy277.v21.ui.MainFragment
import com.sy277.v21.ui.TitlePageFragment
import com.sy277.v21.ui.tap
import com.sy277.v21.ui.textColor
import com.sy277.v26.widget.BottomNavigationLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule val app = AppRule()

    @After
    fun reset() {
        BottomNavigationLayout.bottomTheme.value = null
    }

    /**
     * Returns the one visible fragment in fl_container; single throws unless exactly one tab page
     * there is shown, so each call also checks that the other tabs are hidden.
     */
    private fun shown(a: FragmentActivity) = a.supportFragmentManager.fragments.single { it.id == R.id.fl_container && !it.isHidden }

    @Test
    fun bottomBarSelectsTabsAndOpensRecharge() {
        login()
        val a = startToMain() as FragmentActivity
        val s = screenText(a)
        listOf("首页", "发现", "视频", "储值", "我的").forEach { assertTrue(it, s.contains(it)) }
        // With no server theme, the selected tab 首页 uses R.color.main and an unselected tab uses
        // R.color.c6.
        assertEquals(Color(ContextCompat.getColor(a, R.color.main)), textColor(a, "首页"))
        assertEquals(Color(ContextCompat.getColor(a, R.color.c6)), textColor(a, "发现"))
        // Each tap must set BottomNavigationLayout.index to the tab's position and show a
        // TitlePageFragment titled with the label; for example, tapping 视频 gives index 2.
        for ((i, title) in listOf(1 to "发现", 2 to "视频", 4 to "我的")) {
            tap(a, title)
            assertEquals(i, BottomNavigationLayout.index.value)
            assertEquals(title, (shown(a) as TitlePageFragment).requireView().findViewById<TextView>(R.id.tv_title).text)
        }
        tap(a, "首页")
        assertTrue(shown(a) is MainFragment)
        // 储值 does not select its tab: the index stays at 0 (首页) and a new activity holding
        // RechargeFragment is started instead.
        tap(a, "储值")
        assertEquals(0, BottomNavigationLayout.index.value)
        val page = launchNext() as FragmentActivity
        val recharge = page.supportFragmentManager.fragments.filterIsInstance<RechargeFragment>().single()
        assertTrue(recharge.requireArguments().getBoolean("needTitle"))
        waitFor { "支付宝" in screenText(page) }
        val tiles = page.findViewById<RecyclerView>(R.id.rlv_all).children.toList()
        assertEquals(listOf("支付宝", "P99", "点卡", "Gash", "银行卡"), tiles.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        // Every tile must be shown and laid out with a non-zero width and height, not merely
        // bound.
        assertTrue(tiles.all { it.isShown && it.width > 0 && it.height > 0 })
    }

    @Test
    fun bottomBarTakesTheServerTheme() {
        // Builds the default and selected icon keys for index, server, type and service, plus the
        // two center button keys, and gives each one an image URL.
        val icons = listOf("index", "server", "type", "service").flatMap { listOf("${it}_button_default_icon", "${it}_button_selected_icon") } +
            listOf("center_button_icon", "center_button_selected_icon")
        val theme = JsonParser.parseString("""{"button_default_color":"#123456","button_selected_color":"#FF0000"}""").asJsonObject
        icons.forEach { theme.addProperty(it, "http://i/$it.png") }
        // Placed under init.data.theme.bottom_info in the server data before startToMain, so the
        // app reads it at start.
        app.server.data.getAsJsonObject("init").getAsJsonObject("data").getAsJsonObject("theme").add("bottom_info", theme)
        val a = startToMain()
        // The theme's #FF0000 is the selected colour and appears on the first tab; #123456 is the
        // default colour and appears on the others.
        assertEquals(Color(0xFFFF0000), textColor(a, "首页"))
        assertEquals(Color(0xFF123456), textColor(a, "发现"))
    }
}
