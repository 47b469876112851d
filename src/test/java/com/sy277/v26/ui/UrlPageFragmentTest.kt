/*
 * Opens the 活动 page and uses Robolectric's WebView shadow to check the first loaded page and its
 * script interface. It also checks how the page's WebViewClient handles a web payment link and a
 * link with a non-web scheme, and how back behaves with and without WebView history.
 */
package com.sy277.v26.ui

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sy277.app.core.view.browser.NewJavaScriptInterface
import com.sy277.testutil.AppRule
import com.sy277.testutil.startToMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class UrlPageFragmentTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun menuPageLoadsWithInterfaceRefererExternalLinksAndBack() {
        val a = startToMain()
        val f = page(a, "活动", UrlPageFragment::class.java)
        val web = f.vb.webView
        val sw = shadowOf(web)
        assertEquals("https://www.sy277.example/activity.html", sw.lastLoadedUrl)
        // The interface is registered under the name "android", the name page scripts use to call
        // into the app.
        assertTrue(sw.getJavascriptInterface("android") is NewJavaScriptInterface)

        // A true result means the client took the link itself: it loads this one in the same
        // WebView and adds a Referer header.
        assertTrue(sw.webViewClient.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/pay?id=1"))
        assertEquals("https://wx.tenpay.com/pay?id=1", sw.lastLoadedUrl)
        assertEquals("https://pay.vendor.example", sw.lastAdditionalHttpHeaders["Referer"])

        assertTrue(sw.webViewClient.shouldOverrideUrlLoading(web, "weixin://wap/pay?id=1"))
        // The non-web link is handed to the system as an ACTION_VIEW intent whose data is the
        // link.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("weixin://wap/pay?id=1", next.dataString)

        // setCanGoBack only sets what the shadow reports. Back must then call goBack once and keep
        // the activity open.
        sw.setCanGoBack(true)
        (a as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertEquals(1, sw.goBackInvocations)
        assertFalse(a.isFinishing)
        // With no page to go back to, back leaves the screen.
        sw.setCanGoBack(false)
        (a as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertEquals(1, sw.goBackInvocations)
        assertTrue(a.isFinishing)
    }
}
