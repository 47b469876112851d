/*
 * Opens the 排行 page and checks that each of its three rank tabs shows only its own list's first
 * game, reading the adapter data directly.
 */
package com.sy277.v26.ui

import android.view.ViewGroup
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.testutil.AppRule
import com.sy277.testutil.screenText
import com.sy277.testutil.startToMain
import com.sy277.testutil.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PHBGameListFragmentTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun theThreeRankListsShowUnderTheirTabs() {
        val a = startToMain()
        val f = page(a, "排行", PHBGameListFragment::class.java)
        fun names() = f.adapter.data.map { (it as GameInfoVo).gamename_a }
        waitFor { names().isNotEmpty() }
        assertEquals(listOf("新游榜首"), names())
        val tabs = f.requireView().findViewById<ViewGroup>(R.id.rtl)
        // This is checked right after the click with no wait, so a tab click must swap the
        // adapter's data at once.
        tabs.getChildAt(1).performClick()
        assertEquals(listOf("热玩榜首"), names())
        tabs.getChildAt(2).performClick()
        assertEquals(listOf("福利榜首"), names())
        tabs.getChildAt(0).performClick()
        assertEquals(listOf("新游榜首"), names())
        // The adapter checks don't prove the screen shows the list; this waits for the drawn text.
        waitFor { screenText(a).contains("新游榜首") }
    }
}
