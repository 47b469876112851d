/*
 * Tests the discount tab's game list. The first test reads the cards and banner and checks which
 * detail page each opens and with which arguments. The second test edits the first game of the
 * slider_gamelist answer, refreshes the fragment, and checks that rebound cards show the right
 * second-name line. Each refresh waits on a condition over screenText lines, because the new
 * answer arrives off the main thread.
 */
package com.sy277.v21.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.app1.core.view.main.bannerImages
import com.sy277.app1.core.view.main.nextPage
import com.sy277.app1.core.view.main.openTab
import com.sy277.app1.core.view.main.tap
import com.sy277.testutil.AppRule
import com.sy277.testutil.screenText
import com.sy277.testutil.waitFor
import com.sy277.v26.ui.fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JPGameListFragmentTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun sliderTabShowsBannerAndCardsThatOpenDetail() {
        val main = openTab("折扣", "苍穹之剑")
        val shown = screenText(main)
        listOf("满V版 H5游戏", "5.5折", "角色扮演", "上线送满级VIP", "代金券", "独家").forEach { assertTrue(it, it in shown) }
        tap(main, "苍穹之剑")
        val detail = nextPage() as NewGameDetailInfoFragment
        assertEquals(3001, detail.requireArguments().getInt("gameid"))
        // The card passes its game_type along with gameid.
        assertEquals(3, detail.requireArguments().getInt("game_type"))
        // The banner's first image opens GameDetailInfoFragment, while the card opens
        // NewGameDetailInfoFragment.
        bannerImages(main)[0].performClick()
        assertEquals(3002, (nextPage() as GameDetailInfoFragment).requireArguments().getInt("gameid"))
    }

    @Test
    fun cardsBoundAgainShowTheirOwnSecondName() {
        val main = openTab("折扣", "苍穹之剑")
        // game is the live JSON object, so each addProperty changes the answer to the next
        // refresh.
        val game = app.server.data.getAsJsonObject("slider_gamelist").getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject
        fun lines() = screenText(main).lines()
        fun refresh(type: Int, nameB: String?, done: () -> Boolean) {
            game.addProperty("game_type", type)
            // addProperty with a null String stores JsonNull, so the field is sent as null.
            game.addProperty("gamename_b", nameB)
            fragment(main, JPGameListFragment::class.java)!!.onRefresh()
            waitFor(done)
        }
        // Collects every name2 TextView under v, depth first.
        fun names(v: View): List<TextView> = if (v.id == R.id.name2) listOf(v as TextView)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { names(g.getChildAt(it)) } } ?: listOf()
        // 苍穹之剑 leaves the H5 type: no card keeps the H5 card's smaller second name.
        refresh(1, "满V版") { "满V版" in lines() }
        assertEquals(1, names(main.window.decorView).map { it.textSize }.distinct().size)
        // Without a second name its line hides, and shows again on every card bound after that.
        refresh(1, null) { "满V版" !in lines() }
        // Type 3 with a second name brings back the H5 suffix on the card.
        refresh(3, "满V版") { "满V版 H5游戏" in lines() }
        // The other card's line must still be shown after all the rebinds.
        assertTrue("送首充" in lines())
    }
}
