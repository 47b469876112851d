package com.sy277.v26.compose

import android.app.AlertDialog
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsProperties.HorizontalScrollAxisRange
import androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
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
import com.sy277.testutil.launch
import com.sy277.testutil.launchNext
import com.sy277.v24.OneKeyDownloadHelper
import com.sy277.v26.vm.NewGameViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class ComposeNewGameActivityTest {
    @get:Rule(order = 0) val app = AppRule()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    /** Opened as the recommend page's entry 1 opens it. */
    private fun open() = launch(ComposeNewGameActivity::class.java).also { rule.waitForIdle() }
    private fun vm(a: ComposeNewGameActivity) = ViewModelProvider(a)[NewGameViewModel::class.java]
    private fun waitFor(cond: () -> Boolean) = rule.waitUntil(10_000, cond)
    private fun shows(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    private fun list(axis: SemanticsPropertyKey<ScrollAxisRange>) = rule.onNode(SemanticsMatcher.keyIsDefined(axis))
    private fun color(text: String): Color {
        val l = mutableListOf<TextLayoutResult>()
        rule.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(l)
        return l[0].layoutInput.style.color
    }
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()
    private fun groups() = AppModel.reserveData.map { it.time_lable }

    @Test
    fun tabsSwitchFollowSwipeAndBackFinishes() {
        val a = open()
        assertEquals(CMain, color("新游预约"))
        rule.onNodeWithText("新游首发").performClick()
        shows("今日首发")
        assertEquals(CMain, color("新游首发"))
        assertNotEquals(CMain, color("新游预约"))
        list(HorizontalScrollAxisRange).performTouchInput { swipeLeft() }
        rule.waitForIdle()
        assertEquals(2, vm(a).index.value)
        assertEquals(CMain, color("一周热门新游"))
        rule.onNodeWithText("返回").performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun reservationsReserveCancelAndOpenOnline() {
        val a = open()
        println("DBG 1")
        shows("12月20日 上线")
        println("DBG 2")
        val order = listOf("12月20日", "12月25日", "12月28日")
        println("DBG 3")
        assertEquals(order, groups())
        println("DBG 4")
        // 月下归人: status 0, 10 reservations
        rule.onAllNodesWithText("预约")[0].performClick()
        println("DBG 5")
        shows("11 人已预约")
        println("DBG 6")
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast())
        println("DBG 7")
        assertEquals(a.getString(R.string.yuyuechenggong), shadowOf(dialog()).title)
        println("DBG 8")
        dialog().dismiss()
        println("DBG 9")
        assertEquals(1, vm(a).yyList[0].list!![0].status)
        println("DBG 10")
        assertEquals(order, groups())
        println("DBG 11")
        assertEquals(1, AppModel.reserveData[0].list!![0].status)
        println("DBG 12")
        // 雪域王座: reserved, 25 reservations; cancelling asks first
        rule.onAllNodesWithText("已预约")[1].performClick()
        println("DBG 13")
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        println("DBG 14")
        shows("24 人已预约")
        println("DBG 15")
        assertEquals("取消预约", ShadowToast.getTextOfLatestToast())
        println("DBG 16")
        assertEquals(0, vm(a).yyList[0].list!![1].status)
        println("DBG 17")
        assertEquals(order, groups())
        println("DBG 18")
        assertEquals(0, AppModel.reserveData[0].list!![1].status)
        println("DBG 19")
        // 晨星物语 is online: its detail opens
        rule.onNodeWithText("已上线").performClick()
        println("DBG 20")
        val page = launchNext() as FragmentActivity
        println("DBG 21")
        assertTrue(page.supportFragmentManager.fragments.single() is GameDetailInfoFragment)
        println("DBG 22")
    }

    @Test
    fun firstLaunchPagesHeadersDetailAndDownload() {
        val a = open()
        MyDownloadManager.init(a) // as MainActivity does
        rule.onNodeWithText("新游首发").performClick()
        shows("今日首发")
        // The download button hands the row's game (gameid 1001, type 1) to the download helper.
        rule.onNode(hasText("下载") and hasParent(hasText("星海纪元"))).performClick()
        waitFor { MyDownloadManager.getTaskByGameID("1001")?.url == "https://dl.sy277.example/1001.apk" || OneKeyDownloadHelper.getDL(1001) != null }
        // Page 1 holds 12 games; reaching the footer loads page 2, whose first group continues 12月14日.
        list(VerticalScrollAxisRange).performScrollToIndex(vm(a).sfList.size)
        waitFor { vm(a).sfList.size == 18 }
        list(VerticalScrollAxisRange).performScrollToIndex(17)
        shows("逐鹿中原")
        assertEquals(listOf("今日首发", "12月14日", "12月13日"), vm(a).sfList.mapNotNull { it.title })
        assertEquals(18, vm(a).sfList.size)
        rule.onNodeWithText("逐鹿中原").performClick()
        val page = launchNext() as FragmentActivity
        val detail = page.supportFragmentManager.fragments.single() as NewGameDetailInfoFragment
        assertEquals(1015, detail.requireArguments().getInt("gameid"))
    }

    @Test
    fun weeklyHotShowsRankedRowsOrEmptyView() {
        AppModel.YZRMXY.value = Gson().fromJson(
            """{"list":[{"gamename_a":"甲"},{"gamename_a":"乙"},{"gamename_a":"丙"},{"gamename_a":"丁"}]}""",
            BoutiqueGameListVo::class.java
        )
        open()
        rule.onNodeWithText("一周热门新游").performClick()
        listOf("甲", "乙", "丙", "丁", "4").forEach { shows(it) }
        // With none, the list holds one row: the empty view.
        AppModel.YZRMXY.value = BoutiqueGameListVo().apply { list = listOf() }
        rule.waitForIdle()
        assertTrue(rule.onAllNodesWithText("甲").fetchSemanticsNodes().isEmpty())
        list(VerticalScrollAxisRange).performScrollToIndex(0)
        assertTrue(runCatching { list(VerticalScrollAxisRange).performScrollToIndex(1) }.isFailure)
    }
}
