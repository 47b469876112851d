/*
 * Drives the Plus centre screen under Robolectric. Each test signs in through the sign-in page,
 * opens the centre with openPlus, and then reads and taps Compose semantics nodes found by nodes.
 * It checks what the screen, toasts, dialogs and the StubServer's recorded calls and state show.
 * The server's JSON answers live in app.server.data, and tests edit them in place before reopening
 * the screen, so the reopened activity fetches the changed answers. clickText and scrollPlusTo
 * both idle the looper for 100 ms afterwards, so recomposition settles before the next read.
 */
package com.sy277.jp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonNull
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.jp.vm.PlusJPVM
import androidx.lifecycle.ViewModelProvider
import com.sy277.testutil.AppRule
import com.sy277.testutil.idle
import com.sy277.testutil.launchNext
import com.sy277.testutil.login
import com.sy277.testutil.screenText
import com.sy277.testutil.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Opens the Plus centre as the home entry does and waits for its data (or for it to close). */
internal fun openPlus(): Activity {
    // launchNext below builds whichever activity this jump asked to start.
    JPPlusActivity.jump(RuntimeEnvironment.getApplication())
    val a = launchNext()!!
    // ViewModelProvider on the activity returns the PlusJPVM held in that activity's store,
    // creating one if none is there yet.
    val vm = ViewModelProvider(a as ComponentActivity)[PlusJPVM::class.java]
    // && binds tighter than ||, so this waits until either the activity is finishing (the
    // signed-out path) or both data and pd have arrived.
    waitFor { a.isFinishing || vm.data.value != null && vm.pd.value != null }
    idle(100)
    return a
}

/**
 * Flattens every Compose semantics tree under the window, depth first with parents before
 * children. Unlike screenText, it also visits views that are not shown.
 */
private fun nodes(a: Activity): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun node(n: SemanticsNode) { out += n; n.children.forEach { node(it) } }
    fun walk(v: View) {
        // The unmerged tree keeps each text on its own node, which is why clickText climbs to a
        // parent to find OnClick.
        if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(a.window.decorView)
    return out
}

/** Waits for the latest toast (ToastUtils puts its text in a view) to read text. */
internal fun toast(text: String) = waitFor {
    // A null anywhere in the chain makes the comparison false, so waitFor keeps idling until the
    // text matches or the 10 s limit fails the test.
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text
}

/** Clicks the nth Compose text equal to text (through its nearest clickable). */
internal fun clickText(a: Activity, text: String, nth: Int = 0) {
    // Indexing by nth throws when fewer matching texts exist; for example, nth = 1 picks the
    // second matching text in tree order.
    var n: SemanticsNode? = nodes(a).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }[nth]
    // Walks up until a node carries OnClick; n!! throws if the root is passed without finding one.
    while (n!!.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    n.config[SemanticsActions.OnClick].action!!()
    idle(100)
}

/** Scrolls the Plus centre's list to the item at index. */
internal fun scrollPlusTo(a: Activity, index: Int) {
    // Uses the first node offering ScrollToIndex in tree order, and index is an item index, not a
    // pixel offset.
    nodes(a).first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(index)
    idle(100)
}

@RunWith(RobolectricTestRunner::class)
class JPPlusActivityTest {
    @get:Rule
    val app = AppRule()

    /**
     * These read the live JSON held by the server, so addProperty on the returned objects changes
     * every later answer.
     */
    private fun data(key: String) = app.server.data.getAsJsonObject(key)
    private fun page() = data("user_vip_center_v2").getAsJsonObject("data")
    private fun vip() = page().getAsJsonObject("user_vip")

    @Test
    fun opensWithCardLevelExpiryCountAndBuyTextOrGoesToLogin() {
        login()
        val a = openPlus()
        val text = screenText(a)
        assertTrue(text, text.contains("玩家277") && text.contains("Plus VIP") && text.contains("会员到期：2100-01-01"))
        assertTrue(text.contains("立即续费"))
        // Item 3 of the list holds the member count, which is not shown until it is scrolled into
        // view.
        scrollPlusTo(a, 3)
        assertTrue(screenText(a).contains("1024人"))
        a.finish()
        // Once signed out, openPlus returns as soon as the activity finishes, and the next started
        // activity must be FragmentHolderActivity.
        UserInfoModel.getInstance().logout()
        val b = openPlus()
        waitFor { b.isFinishing }
        assertEquals(FragmentHolderActivity::class.java, launchNext()!!.javaClass)
    }

    @Test
    fun purchaseHistoryShowsRecordsOrToast() {
        login()
        val a = openPlus()
        clickText(a, "购买记录")
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertTrue(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items[0].contains("Plus VIP 30天"))
        // A null data field in user_vip_record makes the same tap toast instead of opening a
        // dialog.
        data("user_vip_record").add("data", JsonNull.INSTANCE)
        clickText(a, "购买记录")
        toast("暂无购买记录")
    }

    @Test
    fun memberClaimsCouponsNonMemberBuys() {
        login()
        val a = openPlus()
        scrollPlusTo(a, 2)
        clickText(a, "代金券二")
        clickText(a, "领取")
        waitFor { screenText(a).contains("已领取") }
        // The server records each claim as a state key: selecting 代金券二 first makes the claim go to
        // coupon 2, and the second tap claims coupon 3.
        assertTrue(app.server.state.containsKey("plus get_vip_ptb:2"))
        clickText(a, "领取")
        waitFor { app.server.state.containsKey("plus get_vip_ptb:3") }
        a.finish()
        // Zeroing both end times and get_ptb makes the reopened page treat the user as a
        // non-member, so 领取 starts the purchase page instead of claiming.
        vip().addProperty("endtime_vip", 0); vip().addProperty("endtime", 0); page().addProperty("get_ptb", 0)
        val b = openPlus()
        waitFor { screenText(b).contains("您未开通Plus会员") && screenText(b).contains("立即开通") }
        scrollPlusTo(b, 2)
        clickText(b, "领取")
        launchNext()!!.let { p -> waitFor { screenText(p).contains("开通会员") } }
    }

    @Test
    fun dailyReward() {
        login()
        var a = openPlus()
        scrollPlusTo(a, 2)
        clickText(a, "每日福利")
        assertTrue(screenText(a).contains("今日可领：5.00"))
        clickText(a, "领取")
        toast("领取成功")
        waitFor { screenText(a).contains("今日可领：0.00") }
        // Clears recorded toasts so that only the toast shown after the next tap is read.
        ShadowToast.reset()
        clickText(a, "领取")
        toast("已领取")
        // Each pass switches one init flag to 0 and reopens the page; the page must refuse with
        // the toast without sending a request, so the getPtb call count stays the same.
        for ((field, msg) in listOf("is_vip" to "您未开通Plus会员", "vip_day" to "今日不是福利日")) {
            a.finish()
            data("VipActivity/init").addProperty(field, 0)
            a = openPlus()
            scrollPlusTo(a, 2)
            clickText(a, "每日福利")
            val sent = app.server.calls.count { it == "VipActivity/getPtb" }
            clickText(a, "领取")
            toast(msg)
            assertEquals(sent, app.server.calls.count { it == "VipActivity/getPtb" })
        }
    }

    @Test
    fun planTileSetsPlanAndBuyOpensPurchase() {
        login()
        val a = openPlus()
        scrollPlusTo(a, 3)
        clickText(a, "¥25")
        // Tapping the ¥25 tile stores type 1, 25 and 90 days in PlusDialogHelper's statics before
        // the buy tap opens the purchase page.
        assertEquals(listOf(1, 25, 90), listOf(PlusDialogHelper.type, PlusDialogHelper.rmb, PlusDialogHelper.day))
        clickText(a, "立即续费")
        launchNext()!!.let { p -> waitFor { screenText(p).contains("开通会员") } }
    }
}
