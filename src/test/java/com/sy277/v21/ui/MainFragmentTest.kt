/*
 * Exercises MainActivity's header and MainFragment after the full splash start: header tabs and
 * their pages, header buttons, the unread badge, the returning-user reward and grey mode. Taps and
 * text reads go through the Compose semantics trees of shown ComposeViews found by composeRoots.
 * until polls while moving the fake clock 20 ms per round, so Compose gets frames.
 * HeaderNavigationLayout keeps index and messageCount in statics that outlive the activity, so
 * reset puts both back after every test.
 */
package com.sy277.v21.ui

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.game.GameDownloadManagerFragment
import com.sy277.app.core.view.game.GameSearchFragment
import com.sy277.app.core.view.message.MessageMainFragment
import com.sy277.app.db.table.message.MessageDbHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.main.RecommendPageFragment
import com.sy277.testutil.AppRule
import com.sy277.testutil.idle
import com.sy277.testutil.launchNext
import com.sy277.testutil.login
import com.sy277.testutil.screenText
import com.sy277.testutil.startToMain
import com.sy277.testutil.waitFor
import com.sy277.v26.ui.JPHYGameListFragment
import com.sy277.v26.ui.PHBGameListFragment
import com.sy277.v26.ui.UrlPageFragment
import com.sy277.v26.ui.XYGameListFragment
import com.sy277.v26.widget.HeaderNavigationLayout
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Hidden views and their children are skipped, so a text is found only where it is actually on
 * screen.
 */
private fun composeRoots(v: View): List<ViewRootForTest> = when {
    !v.isShown -> emptyList()
    v is ViewRootForTest -> listOf(v)
    v is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Depth first with the parent before its children; returns the first node whose text list holds an
 * exact match.
 */
private fun find(n: SemanticsNode, text: String): SemanticsNode? =
    if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n
    else n.children.firstNotNullOfOrNull { find(it, text) }

/**
 * Pairs the node with its root so tap can send touches to that root's view. firstNotNullOf throws
 * when no shown root has the text.
 */
private fun node(a: Activity, text: String) = composeRoots(a.window.decorView)
    .firstNotNullOf { r -> find(r.semanticsOwner.unmergedRootSemanticsNode, text)?.let { r to it } }

/** Taps the Compose text: its clickable holder, else a touch on its middle (for what lies under it). */
fun tap(a: Activity, text: String) {
    val (root, n) = node(a, text)
    // Looks from the text node itself upward for the nearest OnClick action.
    val click = generateSequence(n) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
    if (click != null) click() else {
        // With no clickable ancestor, it sends a down and an up 50 ms apart at the node's centre
        // in root coordinates, which reaches pointer handlers that set no semantics.
        val c = n.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0))
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, c.x, c.y, 0))
    }
    idle(50)
}

/** waitFor with the clock moving on, so Compose draws its frames. */
fun until(cond: () -> Boolean) = waitFor { idle(20); cond() }

fun textColor(a: Activity, text: String): Color {
    val l = mutableListOf<TextLayoutResult>()
    // GetTextLayoutResult fills the list with the text's layout, and its style colour is the
    // colour drawn.
    node(a, text).second.config[SemanticsActions.GetTextLayoutResult].action!!(l)
    return l[0].layoutInput.style.color
}

@RunWith(AndroidJUnit4::class)
class MainFragmentTest {
    @get:Rule val app = AppRule()

    /**
     * These are getters that re-read the live answer on every use, so edits land before the app's
     * next request.
     */
    private val initData get() = app.server.data.getAsJsonObject("init").getAsJsonObject("data")
    private val reward get() = app.server.data.getAsJsonObject("old_user_back_reward").getAsJsonObject("data")

    private fun main(a: Activity) =
        (a as FragmentActivity).supportFragmentManager.fragments.first { it is MainFragment } as MainFragment

    @After
    fun reset() {
        HeaderNavigationLayout.index.value = 0
        HeaderNavigationLayout.messageCount.value = 0
    }

    @Test
    fun headerMenuTabsOpenThePageOfTheirIndex() {
        initData.getAsJsonObject("menu_extend").getAsJsonArray("list")[0].asJsonObject.addProperty("pic", "http://p/1.png")
        val a = startToMain()
        val s = screenText(a).lines()
        listOf("推荐", "精品", "排行", "活动", "折扣").forEach { assertTrue(it, s.contains(it)) }
        assertFalse(s.contains("新游"))
        assertFalse(s.contains("iOS专区"))
        val f = main(a)
        // Before grey mode, the fragment's view has no layer.
        assertEquals(View.LAYER_TYPE_NONE, f.requireView().layerType)
        // Pager pages are looked up by tag, f followed by the page index; f0 is the page shown
        // first.
        until { f.childFragmentManager.findFragmentByTag("f0") is XYGameListFragment }
        val pages = listOf("推荐" to RecommendPageFragment::class.java, "精品" to JPHYGameListFragment::class.java,
            "排行" to PHBGameListFragment::class.java, "活动" to UrlPageFragment::class.java, "折扣" to JPGameListFragment::class.java)
        pages.forEachIndexed { i, (title, cls) ->
            tap(a, title)
            // Title i in the list is header index i + 1, because index 0 is the first page.
            assertEquals(i + 1, HeaderNavigationLayout.index.value)
            until { cls.isInstance(f.childFragmentManager.findFragmentByTag("f${i + 1}")) }
        }
        assertEquals("https://www.sy277.example/activity.html",
            f.childFragmentManager.findFragmentByTag("f4")!!.requireArguments().getString("url"))
    }

    @Test
    fun headerButtonsOpenSearchMessageAndDownloadPages() {
        val a = startToMain()
        for ((label, cls) in listOf("搜索游戏" to GameSearchFragment::class.java,
                "消息" to MessageMainFragment::class.java, "下载" to GameDownloadManagerFragment::class.java)) {
            tap(a, label)
            val page = launchNext() as FragmentActivity
            assertTrue(label, cls.isInstance(page.supportFragmentManager.fragments.first()))
        }
    }

    @Test
    fun unreadBadgeShowsUnreadCountUpTo99() {
        // Clears MessageDbHelper's cached instance, so getInstance opens the database afresh for
        // this test.
        MessageDbHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val db = MessageDbHelper.getInstance().writableDatabase
        fun add(n: Int, read: Int) = repeat(n) { db.execSQL("INSERT INTO message (is_read) VALUES (?)", arrayOf(read)) }
        // Three unread and two read rows, so the badge must show 3.
        add(3, 0); add(2, 1)
        val a = startToMain()
        login()
        until { screenText(a).lines().contains("3") }
        add(100, 0)
        // There are now 103 unread rows but the badge stops at 99; signing in again makes the
        // count be taken anew.
        UserInfoModel.getInstance().logout(); login()
        until { screenText(a).lines().contains("99") }
        db.execSQL("UPDATE message SET is_read = 1")
        UserInfoModel.getInstance().logout(); login()
        // Once all rows are read, the count goes to 0 and the 99 disappears.
        until { HeaderNavigationLayout.messageCount.value == 0 && !screenText(a).lines().contains("99") }
    }

    @Test
    fun returningUserRewardFollowsTypeId() {
        val a = startToMain()
        val drag = main(a).vb.dragView
        // Before sign-in, the reward is never requested and the drag view stays hidden.
        assertFalse(app.server.calls.contains("old_user_back_reward"))
        assertEquals(View.GONE, drag.visibility)
        fun dialogTitle() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title?.toString() }

        login()
        until { dialogTitle() == "欢迎回归" }
        assertTrue(MMKV.defaultMMKV().decodeBool("SHOW_OLD_USER_BACK", false))
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        idle()
        // Dismissing the welcome dialog shows the drag view, and clicking it starts
        // BrowserActivity with the comeback page as its url extra.
        assertEquals(View.VISIBLE, drag.visibility)
        drag.performClick()
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.sy277.example/come_back.html", web.getStringExtra("url"))

        // type_id 3 brings a different dialog and keeps the drag view, while type_id 2 below hides
        // it.
        reward.addProperty("type_id", "3")
        UserInfoModel.getInstance().logout(); login()
        until { dialogTitle() == "新用户福利" }
        assertEquals(View.VISIBLE, drag.visibility)

        reward.addProperty("type_id", "2")
        UserInfoModel.getInstance().logout(); login()
        until { drag.visibility == View.GONE }
    }

    @Test
    fun greyModeOnChinaIp() {
        initData.addProperty("home_gray_mode", 1)
        val a = startToMain()
        // With home_gray_mode 1, the fragment's view is put on a hardware layer instead of none.
        assertEquals(View.LAYER_TYPE_HARDWARE, main(a).requireView().layerType)
    }
}
