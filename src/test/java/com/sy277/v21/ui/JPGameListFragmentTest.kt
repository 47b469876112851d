package com.sy277.v21.ui

import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.app1.core.view.main.bannerImages
import com.sy277.app1.core.view.main.nextPage
import com.sy277.app1.core.view.main.openTab
import com.sy277.app1.core.view.main.tap
import com.sy277.testutil.AppRule
import com.sy277.testutil.screenText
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
        assertEquals(3, detail.requireArguments().getInt("game_type"))
        bannerImages(main)[0].performClick()
        assertEquals(3002, (nextPage() as GameDetailInfoFragment).requireArguments().getInt("gameid"))
    }
}
