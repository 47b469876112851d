/*
 * Holds screen helpers that other tests share: tap, nextPage, bannerImages and openTab. They
 * search both the View tree and Compose semantics. The test opens the 推荐 tab and checks its entry
 * labels. Each entry must open its own page or, while signed out, LoginFragment. The first banner
 * image must open game 3001's detail, and the footer must switch the bottom bar to 发现.
 */
package com.sy277.app1.core.view.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.sy277.app.R
import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.testutil.AppRule
import com.sy277.testutil.idle
import com.sy277.testutil.launchNext
import com.sy277.testutil.screenText
import com.sy277.testutil.startToMain
import com.sy277.testutil.waitFor
import com.sy277.v26.compose.ComposeNewGameActivity
import com.sy277.v26.widget.BottomNavigationLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Taps the index-th thing showing text: the nearest clickable View or Compose node holding it. */
fun tap(activity: Activity, text: String, index: Int = 0) {
    // Actions are collected in the order found, so index picks among several matches.
    val found = ArrayList<() -> Unit>()
    fun node(n: SemanticsNode) {
        // A node whose Text holds the exact string is a match, and its subtree is not searched
        // further.
        if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) {
            var c = n
            // Climbs to the nearest ancestor with an OnClick action; parent!! fails the test if
            // none has one.
            while (c.config.getOrNull(SemanticsActions.OnClick) == null) c = c.parent!!
            found.add { c.config[SemanticsActions.OnClick].action!!.invoke() }
        } else n.children.forEach { node(it) }
    }
    fun walk(v: View) {
        if (!v.isShown) return
        // Compose hosts are searched through their unmerged semantics tree first, then as ordinary
        // views.
        if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is TextView && v.text.toString() == text) {
            var c = v as View
            // Finds the nearest ancestor with a click listener; the cast fails at the root if
            // there is none.
            while (!c.hasOnClickListeners()) c = c.parent as View
            found.add { c.performClick() }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    // Fails with the text when fewer than index + 1 matches are on screen.
    check(found.size > index) { "no $text on screen" }
    found[index]()
    idle()
}

/** The page the app opened last in its own activity. */
fun nextPage(): Fragment = (launchNext() as FragmentActivity).supportFragmentManager.fragments[0]

/** The banner/menu images on screen (clickable items holding an ImageView). */
fun bannerImages(activity: Activity): List<View> {
    val out = ArrayList<View>()
    fun find(v: View) {
        if (!v.isShown) return
        // Adds the parent rather than the image, since the parent holds the click listener.
        if (v is ImageView && (v.parent as View).hasOnClickListeners()) out.add(v.parent as View)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
    }
    find(activity.window.decorView)
    return out
}

/** From the main screen, opens header tab title and waits until text shows. */
fun openTab(title: String, text: String): Activity =
    startToMain().also { main -> tap(main, title); waitFor { text in screenText(main) } }

@RunWith(RobolectricTestRunner::class)
class RecommendPageFragmentTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun entriesOpenTheirScreensMenuImagesJumpFooterOpensFind() {
        val main = openTab("推荐", "648")
        val shown = screenText(main)
        listOf("新游首发", "新游列表", "Plus会员", "超低折扣", "领券", "交易", "任务", "648", "返利").forEach { assertTrue(it, it in shown) }

        val apps = shadowOf(RuntimeEnvironment.getApplication())
        tap(main, "新游首发")
        // 新游首发 starts ComposeNewGameActivity directly, not a page in the holder activity.
        assertEquals(ComposeNewGameActivity::class.java.name, apps.nextStartedActivity.component!!.className)
        // logged out: 3, 5, 7, 9 ask to sign in; the others open their page
        val pages = listOf("新游列表" to "新游", "Plus会员" to null, "超低折扣" to "折扣专区", "领券" to null, "交易" to "交易",
            "任务" to null, "648" to "648充值卡", "返利" to null)
        for ((entry, title) in pages) {
            tap(main, entry)
            val page = nextPage()
            if (title == null) assertTrue(entry, page is LoginFragment)
            else assertTrue(entry, title in screenText(page.requireActivity()))
        }
        // nextPage consumed every start an entry made, so none is left over.
        assertTrue(apps.nextStartedActivity == null)

        bannerImages(main)[0].performClick()
        // Banner 0 opens GameDetailInfoFragment with gameid 3001 in its arguments.
        val detail = nextPage() as GameDetailInfoFragment
        assertEquals(3001, detail.requireArguments().getInt("gameid"))

        tap(main, "发现更多好游戏")
        // The footer sets the bottom bar to index 1 and shows the 发现 page in fl_container.
        assertEquals(1, BottomNavigationLayout.index.value)
        val page = (main as FragmentActivity).supportFragmentManager.fragments.single { it.id == R.id.fl_container && !it.isHidden }
        assertEquals("发现", page.requireView().findViewById<TextView>(R.id.tv_title).text)
    }
}
