/*
 * A Robolectric test of the H5 page under the 精品 tab, run against AppRule's server data. Logged
 * in, it switches between the 近期玩过 and 热玩H5 lists and follows a game to its detail page. It
 * follows the 开始玩 buttons to their URLs, then checks the collection card's tags, news links and
 * download button. The last part edits the server data in place and refreshes the page to see the
 * card rebound, so it must stay after every check on the first data.
 */
package com.sy277.v26.ui

import androidx.core.widget.doAfterTextChanged
import com.google.gson.JsonParser
import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app.download.DownloadRule
import com.sy277.app.download.MyDownloadManager
import com.sy277.app.download.downloadButton
import com.sy277.app1.core.view.game.GameGuideInfoFragment
import com.sy277.app1.core.view.main.nextPage
import com.sy277.app1.core.view.main.openTab
import com.sy277.app1.core.view.main.tap
import com.sy277.testutil.AppRule
import com.sy277.testutil.login
import com.sy277.testutil.screenText
import com.sy277.testutil.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JPHYGameListFragmentTest {
    @get:Rule
    val app = AppRule()

    @get:Rule
    val dl = DownloadRule()

    /**
     * Robolectric hands out each started activity only once, so every call reads the url extra of
     * the next one. With none left, the call throws on null.
     */
    private fun nextUrl() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("url")

    @Test
    fun h5TabsSwitchPlayOpensGameCollectionCardShowsTagsNewsAndDownload() {
        login()
        val main = openTab("精品", "仙侠H5")
        assertFalse("西游H5" in screenText(main))
        tap(main, "近期玩过")
        // Both halves of the condition are needed: the recent game shows and the hot one is gone,
        // which proves the list was replaced rather than added to.
        waitFor { "西游H5" in screenText(main) && "仙侠H5" !in screenText(main) }
        tap(main, "热玩H5")
        waitFor { "仙侠H5" in screenText(main) }

        tap(main, "仙侠H5")
        assertEquals(4001, (nextPage() as GameDetailInfoFragment).requireArguments().getInt("gameid"))
        tap(main, "开始玩", 0)
        // The expected link holds the uid and token of the user from login(), so this check relies
        // on the login at the top of the test.
        assertEquals("https://sdk.games.example/index.php/H5sdk/token_login?gameid=4001&tgid=1&uid=10001&token=tk10001&comefrom=1&from_type=1", nextUrl())
        tap(main, "开始玩", 1)
        assertEquals("https://h5.sy277.example/4002", nextUrl())

        val shown = screenText(main)
        // Each label is passed as its own assertion message, so a failure names the missing label.
        listOf("神魔大陆", "福利版", "代金券", "2折", "送VIP", "满攻速", "无限刷").forEach { assertTrue(it, it in shown) }
        assertFalse("首发" in shown || "多余" in shown)
        tap(main, "新手入门攻略")
        assertEquals(501, (nextPage() as GameGuideInfoFragment).requireArguments().getInt("id"))
        // The guide opens a page inside the app, while this activity link starts a new activity
        // that carries the url.
        tap(main, "开服活动")
        assertEquals("https://www.sy277.example/news/502", nextUrl())

        // OkGo mode (system downloads off): the card's button shows the progress, then 安装.
        MyDownloadManager.isDownloadModeSystem = false
        val btn = downloadButton(main, "神魔大陆")
        val texts = ArrayList<String>()
        btn.doAfterTextChanged { texts.add(it.toString()) }
        btn.performClick()
        waitFor { "安装" in texts }
        // doAfterTextChanged fires on every setText, even one with the same text, so this exact
        // list also fails on repeated or extra states.
        assertEquals(listOf("0.0%", "100.0%", "安装"), texts)

        // Bound again to the game with fewer labels, the card shows only that game's tags.
        app.server.data.getAsJsonObject("h5_collection").getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject
            .add("game_labels", JsonParser.parseString("""[{"label_name":"首发"},{"label_name":"新服"}]"""))
        // onRefresh makes the page fetch the edited data again; the edit alone changes nothing on
        // screen.
        fragment(main, JPHYGameListFragment::class.java)!!.onRefresh()
        waitFor { "新服" in screenText(main) }
        // The old labels are checked only after 新服 shows, so by then the card has surely been
        // rebound.
        assertFalse("满攻速" in screenText(main) || "无限刷" in screenText(main))
    }
}
