/*
 * Exercises the recharge store page (RechargeFragment) against the server data in app.server. It
 * covers the header with user and balance, the pay type grid with badges and the active row, and
 * the amount dialog. It also covers the checks that run before an order, the route each order
 * answer leads to, the pay-day reward and the success dialog pushed over the socket. Each test
 * opens the page through open, which signs in when needed, builds the holder activity through
 * Robolectric and waits for the pay types. Helpers find grid tiles by position or name and act on
 * the latest AlertDialog. close undoes the shared state: activities, the WSHelper connection and
 * IS_REMOVE_P99.
 */
package com.sy277.app.core.view.pay

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.sy277.app.AppBuildConfig
import com.sy277.app.R
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.ui.eventbus.WxPayCallBack
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserFragment
import com.sy277.app.core.view.currency.CurrencyMainFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app.receiver.WxPayReceiver
import com.sy277.jp.JPBindNewCardActivity
import com.sy277.testutil.AppRule
import com.sy277.testutil.idle
import com.sy277.testutil.launchNext
import com.sy277.testutil.login
import com.sy277.testutil.screenText
import com.sy277.testutil.waitFor
import com.sy277.v22.PayDataHelper
import com.sy277.v24.WSHelper
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RechargeFragmentTest {
    @get:Rule
    val app = AppRule()
    /**
     * Every activity opened by open, kept so close can pause, stop and destroy each one after the
     * test.
     */
    private val pages = mutableListOf<ActivityController<FragmentHolderActivity>>()
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        pages.forEach { it.pause().stop().destroy() }
        WSHelper.getHelper().offline()
        AppBuildConfig.IS_REMOVE_P99 = false
    }

    /** Signs in (once) and opens the store as the 储值 tab does; waits for its pay types. */
    private fun open(signedIn: Boolean = true, realName: Boolean = true): FragmentHolderActivity {
        // Signs in only if no user is signed in yet, so a second open in the same test reuses that
        // user.
        if (signedIn && !UserInfoModel.getInstance().isLogined) login()
        // Setting an idcard lets the real-name check pass; with realName = false the user keeps
        // whatever login gave, so that check can be reached.
        if (realName && signedIn) UserInfoModel.getInstance().userInfo.idcard = "110101199001011234"
        // Drops earlier start requests so that nextStartedActivity below returns the intent that
        // startFragmentInActivity queues.
        shadowOf(context).clearNextStartedActivities()
        FragmentHolderActivity.startFragmentInActivity(context, RechargeFragment.newInstance(true))
        // setup takes the queued intent's activity through create, start and resume.
        val page = Robolectric.buildActivity(FragmentHolderActivity::class.java, shadowOf(context).nextStartedActivity).setup()
        pages += page
        // A signed-out page never shows the pay types, so there is nothing to wait for.
        if (signedIn) waitFor { screenText(page.get()).contains("支付宝") }
        return page.get()
    }

    private fun FragmentHolderActivity.grid() = findViewById<RecyclerView>(R.id.rlv_all)

    /** The grid's tile at position i, scrolled into view. */
    private fun FragmentHolderActivity.tile(i: Int): View {
        // The RecyclerView binds only rows near the viewport; scrolling to i and idling lets it
        // lay out that holder, otherwise findViewHolderForAdapterPosition would return null.
        grid().scrollToPosition(i)
        idle(20)
        return grid().findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Reads every position through tile, which scrolls the grid to the end. tile(name) then
     * scrolls back to the match, and an unknown name gives index -1, which fails on the null
     * holder.
     */
    private fun FragmentHolderActivity.names() = (0 until grid().adapter!!.itemCount).map { tile(it).findViewById<TextView>(R.id.tv_name).text.toString() }

    private fun FragmentHolderActivity.tile(name: String) = tile(names().indexOf(name))

    private fun tap(v: View) {
        v.performClick()
        idle()
    }

    /**
     * All dialog helpers act on the most recently shown AlertDialog, so they follow whichever
     * dialog the last tap opened.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    private fun confirm() = tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE))
    private fun message() = dialog().findViewById<TextView>(android.R.id.message).text.toString()
    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }
    /**
     * Registers the WeChat package with the shadow package manager, so the page's installed-app
     * check passes.
     */
    private fun installWeChat() = shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
    /**
     * The store_pay_data response body; a change to it takes effect for the next open.
     */
    private fun storeData(): JsonObject = app.server.data.getAsJsonObject("store_pay_data").getAsJsonObject("data")

    @Test
    fun opensWithTheUserOrSendsToSignInOnce() {
        val a = open()
        assertEquals("player277", a.findViewById<TextView>(R.id.tv_nick_name).text)
        assertEquals("100.00", a.findViewById<TextView>(R.id.tv_balance).text)
        // The avatar must come from the bundled ic_user_login resource.
        assertEquals(R.mipmap.ic_user_login, shadowOf(a.findViewById<ImageView>(R.id.qmui_user_icon).drawable).createdFromResId)
        assertEquals("代币储值", a.findViewById<TextView>(R.id.tv_title).text)

        // Once signed out, the page must show LoginFragment in place of the store, and only once:
        // exactly one added fragment, of that class.
        UserInfoModel.getInstance().logout()
        val out = open(signedIn = false)
        idle()
        val shown = out.supportFragmentManager.fragments.filter { it.isAdded }
        assertEquals(listOf(LoginFragment::class.java), shown.map { it.javaClass })
    }

    @Test
    fun showsThePayTypesWithTheirBadgesTheActiveRowFastPayAndDefaultAmount() {
        // Hides P99 from the grid, which leaves the four pay types asserted below; close resets
        // the flag.
        AppBuildConfig.IS_REMOVE_P99 = true
        val a = open()
        assertEquals(listOf("支付宝", "微信支付", "点卡", "银行卡"), a.names())
        // A tile's tv_active badge counts only if it is shown, and a hidden badge reads as empty,
        // as on the last two tiles.
        assertEquals(listOf("推荐优惠", "支付日", "", ""), (0..3).map { a.tile(it).findViewById<TextView>(R.id.tv_active).run { if (isShown) text else "" } })
        // The separate active row names Gash, which is not in the grid, and its label gets a
        // trailing " >".
        assertEquals("Gash", a.findViewById<TextView>(R.id.tv_active_name).text)
        assertEquals("支付日 >", a.findViewById<TextView>(R.id.tv_active).text)
        assertTrue(screenText(a).contains("首充双倍\n"))
        assertTrue(a.findViewById<View>(R.id.qmui_rll_fast).isShown)
        assertEquals("点卡", a.findViewById<TextView>(R.id.tv_fast_text).text)

        // The first tile opens the amount dialog. Its radio buttons have ids 1 to 6, and the
        // checked one is the default amount, 30.
        tap(a.tile(0))
        assertEquals("30", dialog().window!!.decorView.let { d ->
            (1..6).map { d.findViewById<RadioButton>(it) }.first { it.isChecked }.text
        })
    }

    @Test
    fun confirmingAnAmountOrdersAndAlipayAnswersUnpaid() {
        val a = open()
        tap(a.tile("支付宝"))
        // Checking radio id 3 sets PayDataHelper.mAmount to 68 before the order is confirmed.
        tap(dialog().window!!.decorView.findViewById<RadioButton>(3))
        assertEquals(68, PayDataHelper.getInstance().mAmount)
        confirm()
        // The order request is made (pay appears in the server calls), and the Alipay answer ends
        // in the 支付取消 toast.
        toast("支付取消")
        assertTrue(app.server.calls.contains("pay"))
    }

    @Test
    fun theChecksRunInTheirOrder() {
        val a = open(realName = false)
        tap(a.tile("银行卡"))
        confirm()
        // The bank card route starts JPBindNewCardActivity after its confirm, with no other check
        // in between.
        assertEquals(JPBindNewCardActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)

        // For 微信支付, each confirm stops at the first failing check, in this order: WeChat
        // installed, signed in, real-name verified, then click frequency.
        tap(a.tile("微信支付"))
        confirm()
        toast("未安装微信")
        installWeChat()
        val user = UserInfoModel.getInstance().userInfo
        // Signs out between confirms to reach the sign-in check, then signs the same user back in
        // for the next step.
        UserInfoModel.getInstance().logout()
        confirm()
        assertTrue(screenText(launchNext()!!).contains("登录"))
        UserInfoModel.getInstance().login(user)
        confirm()
        assertTrue(screenText(launchNext()!!).contains("实名认证\n为了您的账号安全，请先完成实名认证"))
        user.idcard = "110101199001011234"
        // Two clicks in a row: the second is refused with the frequent-click toast, and the first
        // goes on to an order that ends in 支付失败.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).run { performClick(); performClick() }
        assertEquals("点击频繁，请稍后再试", ShadowToast.getTextOfLatestToast())
        toast("支付失败")
    }

    @Test
    fun eachAnswerLeadsToItsPayment() {
        installWeChat()
        // Shadow of the WebView in the last added BrowserFragment, used to read what the payment
        // page loaded.
        fun browser(a: FragmentHolderActivity) = shadowOf(a.supportFragmentManager.fragments.last { it is BrowserFragment }.requireView().findViewById<WebView>(R.id.web_view))

        var a = open()
        tap(a.tile("点卡"))
        // Item 0 of the 点卡 list leads to an answer with a URL, which a BrowserFragment loads.
        shadowOf(dialog()).clickOnItem(0)
        confirm()
        waitFor { a.supportFragmentManager.fragments.any { it is BrowserFragment } }
        assertEquals("https://pay.sy277.example/page?order=1", browser(a).lastLoadedUrl)

        a = open()
        // Tapping qfl and confirming gives an HTML answer, which is loaded with
        // loadDataWithBaseURL instead of a URL.
        tap(a.findViewById(R.id.qfl))
        confirm()
        waitFor { a.supportFragmentManager.fragments.any { it is BrowserFragment } }
        assertEquals("<html><body>Gash 订单 order8</body></html>", browser(a).lastLoadDataWithBaseURL.data)

        // With wx_pay_type set to h5, the WeChat order opens an ACTION_VIEW intent to the H5 page,
        // with schemeUrl and packageName appended as query parameters.
        storeData().addProperty("wx_pay_type", "h5")
        a = open()
        tap(a.tile("微信支付"))
        confirm()
        waitFor { shadowOf(context).peekNextStartedActivity() != null }
        val h5 = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, h5.action)
        assertEquals("https://pay.sy277.example/h5?order=3&schemeUrl=sdk277sy&packageName=com.sy277.app", h5.dataString)

        // A pay_url error whose msg is empty_idcard sends the user to real-name verification;
        // another msg, here 余额不足, is shown as a toast.
        app.server.data.add("pay_url", JsonObject().apply { addProperty("state", "error"); addProperty("msg", "empty_idcard") })
        a = open()
        tap(a.tile("点卡"))
        shadowOf(dialog()).clickOnItem(1)
        confirm()
        waitFor { shadowOf(context).peekNextStartedActivity() != null }
        assertTrue(screenText(launchNext()!!).contains("实名认证"))
        app.server.data.getAsJsonObject("pay_url").addProperty("msg", "余额不足")
        a = open()
        tap(a.tile("点卡"))
        shadowOf(dialog()).clickOnItem(1)
        confirm()
        toast("余额不足")

        // Raises the balance the login response returns, then posts a WeChat SUCCESS callback; the
        // page shows 支付成功 and reloads the user, so tv_balance reads 200.00.
        app.server.data.getAsJsonObject("login").getAsJsonObject("user").addProperty("pingtaibi", "200.00")
        EventBus.getDefault().post(EventCenter(WxPayReceiver.WXPAY_EVENT_CODE, WxPayCallBack("SUCCESS")))
        toast("支付成功")
        waitFor { a.findViewById<TextView>(R.id.tv_balance).text == "200.00" }
    }

    @Test
    fun claimsThePayDayRewardOnce() {
        var a = open()
        // Tapping the active label offers 50.0 platform coins; confirming claims them and sets
        // payment_days_ptb_mount to 0.
        tap(a.findViewById(R.id.tv_active))
        assertEquals("支付日可领取 50.0 平台币", message())
        confirm()
        waitFor { message() == "领取成功" }
        assertEquals(0f, PayDataHelper.getInstance().data!!.payment_days_ptb_mount)
        // Confirming the success message is followed by a dialog titled Gash.
        confirm()
        idle(100)
        assertEquals("Gash", shadowOf(dialog()).title)

        a = open()
        // Once claimed, a tile's badge reports the reward as already taken.
        tap(a.tile("微信支付").findViewById(R.id.tv_active))
        assertEquals("支付日奖励已领取", message())
    }

    @Test
    fun aPaymentShowsTheSuccessDialogOncePerDay() {
        open()
        // Waits until the page has a socket and has requested gameinfo, then a little longer, so
        // the push is not sent before the page listens.
        waitFor { app.server.sockets.isNotEmpty() && app.server.calls.contains("gameinfo") }
        waitFor(500L)
        val shown = ShadowDialog.getShownDialogs().size
        // The first paid push adds one dialog naming the game and its coupon; confirming it starts
        // the game's download link.
        app.server.send("paid")
        waitFor { ShadowDialog.getShownDialogs().size == shown + 1 }
        assertEquals("支付成功", shadowOf(dialog()).title)
        assertEquals("星辰传说 送你一张游戏优惠券", message())
        confirm()
        assertEquals("https://dl.sy277.example/star.apk", shadowOf(context).nextStartedActivity.dataString)

        // A second push adds no dialog; the sleep and idle give a second dialog time to appear if
        // one were shown.
        app.server.send("paid again")
        Thread.sleep(500)
        idle()
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun theCurrencyButtonOpensTheCurrencyPage() {
        val a = open()
        // qmuill_btn puts CurrencyMainFragment on top of the store in the same activity, which
        // stays open.
        tap(a.findViewById(R.id.qmuill_btn))
        val top = a.supportFragmentManager.fragments.last()
        assertTrue(top is CurrencyMainFragment)
        assertEquals("平台币", top.requireView().findViewById<TextView>(R.id.tv_title).text)
        assertFalse(a.isFinishing)
    }
}
