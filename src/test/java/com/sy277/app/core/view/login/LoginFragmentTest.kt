/*
 * Drives the login page under Robolectric. An OpenPage is started first, and LoginFragment is
 * opened from its activity. The username, password and login button are then set and clicked
 * through the page's views. A wrong password must show the refusal toast and leave the user signed
 * out. The right password must sign the user in, publish the user on the LiveBus refresh key, call
 * onUserReLogin on the page that was already open, and finish the login activity.
 */
package com.sy277.app.core.view.login

import android.widget.TextView
import com.mvvm.event.LiveBus
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.config.Constants
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.model.UserInfoModel
import com.sy277.testutil.AppRule
import com.sy277.testutil.idle
import com.sy277.testutil.launchNext
import com.sy277.testutil.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    @get:Rule
    val app = AppRule()

    /** An open page: counts its onUserReLogin calls. */
    class OpenPage : BaseFragment<Any>() {
        // Counts onUserReLogin calls so the test can check that a sign-in reaches a page that was
        // already open exactly once.
        var relogins = 0
        override fun getLayoutResId() = R.layout.fragment_base_list
        override fun getContentResId() = R.id.ll_content_layout
        override fun getStateEventKey(): Any? = null
        override fun onUserReLogin() {
            relogins++
        }
    }

    @Test
    fun signsInTheStandInUserOrShowsTheRefusal() {
        val open = OpenPage()
        FragmentHolderActivity.startFragmentInActivity(BaseApp.mInstance, open)
        // launchNext yields the activity requested by the start above; the !! makes a null result
        // fail the test at once.
        val host = launchNext()!!
        FragmentHolderActivity.startFragmentInActivity(host, LoginFragment.newObj())
        val page = launchNext()!!
        fun submit(password: String) {
            page.findViewById<TextView>(R.id.et_username).text = "player277"
            page.findViewById<TextView>(R.id.et_password).text = password
            page.findViewById<TextView>(R.id.btn_login).performClick()
        }

        submit("wrong")
        waitFor { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" }
        // Both checks sit in one assertion: after the refusal the user is still signed out and the
        // login page is still open.
        assertFalse(UserInfoModel.getInstance().isLogined || page.isFinishing)

        submit("123456")
        waitFor { UserInfoModel.getInstance().isLogined }
        val user = UserInfoModel.getInstance().userInfo
        assertEquals(10001, user.uid)
        assertEquals("100.00", user.pingtaibi)
        assertSame(user, LiveBus.getDefault().subscribe<Any>(Constants.EVENT_KEY_REFRESH_USERINFO_DATA).value)
        // Lets queued main-thread work run before counting, so the relogin callback on the open
        // page has been delivered.
        idle()
        assertEquals(1, open.relogins)
        assertTrue(page.isFinishing)
    }
}
