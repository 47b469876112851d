/*
 * Loads one page in the layout's WebView from flags that other code writes to the default MMKV
 * before opening it, then clears the two one-shot flags.
 */
package com.sy277.app.core.view.browser

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.utils.cache.ACache
import com.tencent.mmkv.MMKV

/**
 * The app's browser page: the gash page kept in ACache "gash" when MMKV BROWSER_GASH says "gash",
 * otherwise the address in BROWSER_URL; BROWSER_STORE gives it the store's title. The flags count
 * for one opening.
 */
class BrowserFragment : BaseFragment<Any>() {
    override fun getLayoutResId() = R.layout.fragment_browser

    override fun getContentResId() = R.id.ll_content_layout

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        val kv = MMKV.defaultMMKV()
        // Without BROWSER_STORE the title is empty.
        initActionBackBarAndTitle(if (kv.decodeBool("BROWSER_STORE", false)) getS(R.string.daibichuzhi) else "")
        val web = rootView.findViewById<WebView>(R.id.web_view)
        web.settings.javaScriptEnabled = true
        web.webViewClient = WebViewClient()
        if (kv.decodeString("BROWSER_GASH", "") == "gash") {
            // The base URL is null; when ACache holds no gash entry, an empty page loads.
            web.loadDataWithBaseURL(null, ACache.get(_mActivity).getAsString("gash") ?: "", "text/html", "utf-8", null)
        } else {
            web.loadUrl(kv.decodeString("BROWSER_URL", ""))
        }
        // Only these two flags are cleared. BROWSER_URL stays, so the next opening without new
        // flags loads the same address.
        kv.removeValueForKey("BROWSER_GASH")
        kv.removeValueForKey("BROWSER_STORE")
    }
}
