/*
 * Tests the 新游 page's list: the order of its block rows, the hot game rows with load-more and
 * refresh, the first-launch tab with its paged games, and a tap on a CP1 row. The server data is
 * reshaped before the page opens so that all first-launch games share one label. That lets the
 * test see page two join page one under the same title. Counting requests at the server shows
 * which loads really went out.
 */
package com.sy277.v26.ui

import android.app.Activity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.core.view.main.nextPage
import com.sy277.app1.core.view.main.tap
import com.sy277.testutil.AppRule
import com.sy277.testutil.screenText
import com.sy277.testutil.startToMain
import com.sy277.testutil.waitFor
import com.sy277.v26.model.GameFirstItemVo
import com.sy277.v26.model.GameFirstTitleVo
import com.sy277.v26.widget.XYTab
import com.sy277.app1.model.main.recommend.CP1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class XYGameListFragmentTest {
    @get:Rule
    val app = AppRule()

    private fun open(): Pair<Activity, XYGameListFragment> {
        val a = startToMain()
        val f = page(a, "新游", XYGameListFragment::class.java)
        // Four GameInfoVo rows mean the page's first load has finished.
        waitFor { rows(f).count { it is GameInfoVo } == 4 }
        return a to f
    }

    private fun hot(f: XYGameListFragment) = rows(f).filterIsInstance<GameInfoVo>().map { it.gamename_a }

    private fun calls(key: String) = app.server.calls.count { it == key }

    private fun loadMore(f: XYGameListFragment) {
        // The scroll goes far past the end to reach the bottom, where the list asks for its next
        // page.
        list(f).scrollBy(0, 1_000_000)
    }

    @Test
    fun blocksHotRowsRefreshLoadMoreFirstLaunchTabAndCpTap() {
        // One label over 15 games: page 1 holds 12, page 2 the other 3 under the same label.
        val all = JsonArray()
        val data = app.server.data.getAsJsonObject("gamelist_first").getAsJsonArray("data")
        data.forEach { g -> all.addAll(g.asJsonObject.getAsJsonArray("list")) }
        // The groups are emptied only after every game was copied into all, and before open(), so
        // the first request already gets the single group.
        data.removeAll { true }
        data.add(JsonObject().apply { addProperty("time_lable", "今日首发"); add("list", all) })
        val (a, f) = open()
        assertEquals(
            listOf("BannerListVo", "BoutiqueGameListVo", "XYTab", "YXVo", "CP1", "XYYY", "YXVo", "CPG",
                "NewRecommendLimitDiscountVo", "CP5", "RecommendTypeGame", "VideoItemVo", "TitleVo",
                "GameInfoVo", "GameInfoVo", "GameInfoVo", "GameInfoVo"),
            rows(f).map { it!!.javaClass.simpleName })
        assertEquals(listOf("精选游戏", "热门一号", "热门二号", "热门三号"), hot(f))
        assertTrue(screenText(a).contains("周榜一号"))
        rowView(f, CP1::class.java).performClick()
        assertEquals(3301, nextPage().requireArguments().getInt("gameid"))

        loadMore(f)
        waitFor { hot(f).size == 7 }
        // Page two brings three more hot rows through a second gamelist_hot call.
        assertEquals(2, calls("gamelist_hot"))

        f.onRefresh()
        // Refresh asks every source again exactly once, so each count goes up by one.
        waitFor { calls("index_new_game") == 2 && calls("gamelist_hot") == 3 && calls("gamelist_first") == 2 }
        // After the refresh only page one's four hot rows are left, in the same order, so refresh
        // replaces the rows rather than appending to them.
        waitFor { hot(f).size == 4 }
        assertEquals(listOf("精选游戏", "热门一号", "热门二号", "热门三号"), hot(f))

        fun titles() = rows(f).filterIsInstance<GameFirstTitleVo>().map { it.time }
        fun games() = rows(f).count { it is GameFirstItemVo }
        // rowView is called only for its scroll, so the tab row is on screen when its label is
        // tapped.
        rowView(f, XYTab::class.java)
        tap(a, "最新上架")
        waitFor { games() == 12 }
        assertEquals(listOf("今日首发"), titles())
        // A failed page is asked for again by the next load-more.
        val first = app.server.data.getAsJsonObject("gamelist_first")
        first.addProperty("state", "error")
        loadMore(f)
        // The failed page makes a third gamelist_first request; the wait after it lets the error
        // be handled before the state is set back.
        waitFor { calls("gamelist_first") == 3 }
        waitFor(300)
        first.addProperty("state", "ok")
        // At the bottom another scrollBy moves nothing, so the list is moved up first to make the
        // next loadMore a real scroll.
        list(f).scrollBy(0, -100)
        loadMore(f)
        waitFor { games() == 15 }
        // The three page-two games join page one's group, and its title does not show twice.
        assertEquals(listOf("今日首发"), titles())

        rowView(f, XYTab::class.java)
        tap(a, "人气热门")
        assertEquals(0, games())
        rowView(f, XYTab::class.java)
        tap(a, "最新上架")
        assertEquals(listOf("今日首发"), titles())
        // This is checked without waiting: switching back shows the fifteen games kept from
        // before.
        assertEquals(15, games())
    }
}
