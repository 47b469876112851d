/*
 * Tests ComposeNewGameActivity's three pages (reservations, first launches and weekly hot) through
 * its Compose semantics tree and NewGameViewModel. open launches the activity with animator scale
 * 0 and waits for the reservation list. Every later read goes through until, which requests a
 * layout and moves the clock 20 ms each round so pending Compose measures run. Taps go to a text's
 * nearest clickable ancestor, swipes are synthetic touch streams across a scroller's bounds, and
 * tests change AppModel statics and StubServer answers to drive reservation state, paging failures
 * and the empty weekly list.
 */
package com.sy277.v26.compose

import android.app.AlertDialog
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.sy277.app.R
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo
import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app.download.MyDownloadManager
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.jp.CMain
import com.sy277.testutil.AppRule
import com.sy277.testutil.idle
import com.sy277.testutil.launch
import com.sy277.testutil.launchNext
import com.sy277.testutil.waitFor
import com.sy277.v24.OneKeyDownloadHelper
import com.sy277.v26.vm.NewGameViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class ComposeNewGameActivityTest {
    @get:Rule val app = AppRule()

    /**
     * Set by open; vm, until and every lookup use it, so open must run first in each test.
     */
    private lateinit var a: ComposeNewGameActivity

    /** Opened as the recommend page's entry 1 opens it. */
    private fun open() {
        // Animations off, as for UI tests on a device: an endless progress spinner then stops asking for frames.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        a = launch(ComposeNewGameActivity::class.java)
        until { vm.yyList.isNotEmpty() }
    }
    /**
     * A getter, so every read asks the activity's store, which returns the same instance while the
     * activity lives.
     */
    private val vm get() = ViewModelProvider(a)[NewGameViewModel::class.java]
    /**
     * waitFor with the clock moving on, so Compose draws its frames. Robolectric draws nothing, so a
     * Compose measure asked for through invalidate() only runs on a layout request.
     */
    private fun until(cond: () -> Boolean) = waitFor { root()?.view?.requestLayout(); idle(20); cond() }
    /**
     * The first ViewRootForTest found depth first, or null before the content is attached.
     */
    private fun root(v: View = a.window.decorView): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    /**
     * All nodes flattened in pre-order, each parent before its children.
     */
    private fun all(n: SemanticsNode = root()!!.semanticsOwner.unmergedRootSemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    private fun nodes(text: String) = all().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    private fun shows(text: String) = until { nodes(text).isNotEmpty() }
    private fun tap(text: String) {
        generateSequence(nodes(text).first()) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }()
        idle(50)
    }
    /**
     * The first node carrying the given axis range, that is, the first vertical or horizontal
     * scroller in tree order.
     */
    private fun scroller(axis: SemanticsPropertyKey<*>) = all().first { it.config.contains(axis) }
    private fun scrollTo(index: Int) = scroller(SemanticsProperties.VerticalScrollAxisRange).config[SemanticsActions.ScrollToIndex].action!!(index)
    /** A finger moved across the middle of the scroller by (dx, dy) times its size. */
    private fun swipe(axis: SemanticsPropertyKey<*>, dx: Float, dy: Float) {
        // Eleven events 10 ms apart: a down, nine moves and an up. f runs from -0.5 to 0.5, so dx
        // = -0.8 moves from 0.4 widths right of centre to 0.4 widths left of it.
        val b = scroller(axis).boundsInRoot
        val t = SystemClock.uptimeMillis()
        for (i in 0..10) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val f = i / 10f - 0.5f
            root()!!.view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, b.center.x + f * dx * b.width, b.center.y + f * dy * b.height, 0))
        }
    }
    private fun color(text: String) = mutableListOf<TextLayoutResult>()
        .also { nodes(text).first().config[SemanticsActions.GetTextLayoutResult].action!!(it) }[0].layoutInput.style.color
    /** The selected tab is the one that does not take a tap. */
    private fun highlighted(text: String) = until {
        // Climbs to the first clickable ancestor; if that ancestor is Disabled, its tab is the
        // selected one.
        generateSequence(nodes(text).first()) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config.contains(SemanticsProperties.Disabled)
    }
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()
    /**
     * The group labels of AppModel.reserveData, used to check that group order survives each
     * change.
     */
    private fun groups() = AppModel.reserveData.map { it.time_lable }

    @Test
    fun tabsSwitchFollowSwipeAndBackFinishes() {
        open()
        // The selected tab's title is drawn in CMain.
        assertEquals(CMain, color("新游预约"))
        highlighted("新游预约")
        tap("新游首发")
        shows("今日首发")
        highlighted("新游首发")
        // A swipe to the left moves the pager on; the highlight follows.
        swipe(SemanticsProperties.HorizontalScrollAxisRange, -0.8f, 0f)
        // The swipe moves the pager from index 1, set by the tap, to index 2.
        until { vm.index.value == 2 }
        highlighted("一周热门新游")
        tap("返回")
        // Tapping back finishes the activity.
        assertTrue(a.isFinishing)
    }

    @Test
    fun reservationsReserveCancelAndOpenOnline() {
        open()
        shows("12月20日 上线")
        val order = listOf("12月20日", "12月25日", "12月28日")
        assertEquals(order, groups())
        // 雪域王座 is reserved (25): cancelling asks first.
        tap("已预约")
        // The positive button confirms the cancellation.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shows("24 人已预约")
        assertEquals("取消预约", toast())
        // The second game of the first group now has status 0, in both the view model and
        // AppModel.reserveData.
        assertEquals(0, vm.yyList[0].list!![1].status)
        assertEquals(order, groups())
        assertEquals(0, AppModel.reserveData[0].list!![1].status)
        // 月下归人 (10): reserving it.
        tap("预约")
        shows("11 人已预约")
        assertEquals("预约成功", toast())
        // After reserving, a dialog with the success title is shown.
        until { shadowOf(dialog()).title == a.getString(R.string.yuyuechenggong) }
        assertEquals(1, vm.yyList[0].list!![0].status)
        assertEquals(order, groups())
        assertEquals(1, AppModel.reserveData[0].list!![0].status)
        // 晨星物语 is online: its detail opens.
        tap("已上线")
        // An online game opens GameDetailInfoFragment in a newly started activity.
        val page = launchNext() as FragmentActivity
        assertTrue(page.supportFragmentManager.fragments.single() is GameDetailInfoFragment)
    }

    @Test
    fun firstLaunchPagesHeadersDetailAndDownload() {
        open()
        MyDownloadManager.init(a) // as MainActivity does
        tap("新游首发")
        shows("今日首发")
        // The first row's download button hands its game (gameid 1001, type 1) to the download helper.
        tap("下载")
        // Either path counts as handled: a MyDownloadManager task carrying the game's APK url, or
        // an entry for game 1001 in OneKeyDownloadHelper.
        waitFor { MyDownloadManager.getTaskByGameID("1001")?.url == "https://dl.sy277.example/1001.apk" || OneKeyDownloadHelper.getDL(1001) != null }
        // Page 1 holds 12 games; reaching the footer loads page 2, whose first group continues 12月14日.
        // When page 2 fails, the footer's next showing asks for page 2 again.
        val first = app.server.data.getAsJsonObject("gamelist_first")
        first.addProperty("state", "error")
        // Swipes up toward the footer each round until the server has seen a second gamelist_first
        // request, which is the page 2 fetch that fails.
        until { swipe(SemanticsProperties.VerticalScrollAxisRange, 0f, -0.8f); app.server.calls.count { it == "gamelist_first" } == 2 }
        first.addProperty("state", "ok")
        // Three swipes down move the footer off screen, so it can show again and ask for page 2
        // once more.
        repeat(3) { swipe(SemanticsProperties.VerticalScrollAxisRange, 0f, 0.8f); idle(50) }
        until { swipe(SemanticsProperties.VerticalScrollAxisRange, 0f, -0.8f); nodes("逐鹿中原").isNotEmpty() }
        // The group titles after page 2 are merged into sfList.
        assertEquals(listOf("今日首发", "12月14日", "12月13日"), vm.sfList.mapNotNull { it.title })
        tap("逐鹿中原")
        val page = launchNext() as FragmentActivity
        val detail = page.supportFragmentManager.fragments.single() as NewGameDetailInfoFragment
        // The tapped game's detail receives gameid 1015.
        assertEquals(1015, detail.requireArguments().getInt("gameid"))
    }

    @Test
    fun weeklyHotShowsRankedRowsOrEmptyView() {
        // Four games are put straight into AppModel.YZRMXY before opening, so the weekly page
        // shows them.
        AppModel.YZRMXY.value = Gson().fromJson(
            """{"list":[{"gamename_a":"甲"},{"gamename_a":"乙"},{"gamename_a":"丙"},{"gamename_a":"丁"}]}""",
            BoutiqueGameListVo::class.java
        )
        open()
        tap("一周热门新游")
        // "4" is the rank number shown on the fourth row.
        listOf("甲", "乙", "丙", "丁", "4").forEach { shows(it) }
        // With none, the list holds one row: the empty view.
        AppModel.YZRMXY.value = BoutiqueGameListVo().apply { list = listOf() }
        until { nodes("甲").isEmpty() }
        scrollTo(0)
        // The list now has a single item, so ScrollToIndex with index 1 fails.
        assertTrue(runCatching { scrollTo(1) }.isFailure)
    }
}
