/*
 * Checks the 648 page after signing in and opening its tab. The rows show their card texts, and
 * claiming the second card posts a CardEvent on EventBus and toasts; claiming it again toasts a
 * second message, and tapping the game opens its detail page. The test subscribes itself through
 * onCard and stays registered only around the first claim, so cards holds just what that tap
 * posted.
 */
package com.sy277.v21.ui

import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.app1.core.view.main.nextPage
import com.sy277.app1.core.view.main.openTab
import com.sy277.app1.core.view.main.tap
import com.sy277.testutil.AppRule
import com.sy277.testutil.login
import com.sy277.testutil.screenText
import com.sy277.testutil.waitFor
import com.sy277.v21.event.CardEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Active648FragmentTest {
    @get:Rule
    val app = AppRule()
    /**
     * Filled by onCard only while this test object is registered on EventBus.
     */
    private val cards = mutableListOf<CardEvent>()

    @Subscribe
    fun onCard(e: CardEvent) {
        cards.add(e)
    }

    @Test
    fun rowsShowCardClaimPostsCardEventRowOpensDetail() {
        login()
        tap(openTab("推荐", "648"), "648")
        val page = nextPage() as Active648Fragment
        val act = page.requireActivity()
        waitFor { "王者征途" in screenText(act) }
        val shown = screenText(act)
        listOf("648充值卡 : 元宝x648，金币x10000", "648充值卡 : 钻石x100体力x50", "648版", "H5游戏", "角色·仙侠")
            .forEach { assertTrue(it, it in shown) }

        EventBus.getDefault().register(this)
        tap(act, "领取", 1)
        EventBus.getDefault().unregister(this)
        // Exactly one event was posted by the tap, with the values shown.
        assertEquals(listOf(CardEvent("c2", 1)), cards)
        waitFor { ShadowToast.getTextOfLatestToast() == "领取成功" }
        tap(act, "领取", 1)
        waitFor { ShadowToast.getTextOfLatestToast() == "已领取" }

        tap(act, "王者征途")
        // The detail page receives the game's id as its gameid argument.
        assertEquals(5001, (nextPage() as NewGameDetailInfoFragment).requireArguments().getInt("gameid"))
    }
}
