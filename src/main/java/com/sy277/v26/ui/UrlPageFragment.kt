/*
 * Hosts a WebView that loads the single URL passed in through newInstance's arguments.
 * onViewCreated configures the WebView and registers the NewJavaScriptInterface bridge, then loads
 * the URL. URLs containing the checked payment host get a Referer header, both on the first load
 * and on later in-page navigation through MyWebViewClient. Non-http schemes and downloads are
 * handed to other apps with ACTION_VIEW. Back presses walk the WebView history first, and resume,
 * pause and destroy are passed on to the WebView.
 */
package com.sy277.v26.ui

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.sy277.app.core.view.browser.NewJavaScriptInterface
import com.sy277.app.databinding.FragmentUrlBinding

import me.yokeyword.fragmentation.SupportFragment

class UrlPageFragment : SupportFragment() {
    companion object {
        /**
         * The "url" key written here is the one initWebView reads, so creating the fragment
         * without this factory leaves it loading an empty URL.
         */
        fun newInstance(url: String): UrlPageFragment {
            val paramsBundle = Bundle()
            paramsBundle.putString("url", url)
            val fragment = UrlPageFragment()
            fragment.arguments = paramsBundle
            return fragment
        }
    }

    lateinit var vb: FragmentUrlBinding

    private var url: String? = null
    private var jsInterface: NewJavaScriptInterface? = null

    /**
     * This is sent as the Referer header for payment-host URLs, both in initWebView and in
     * shouldOverrideUrlLoading.
     */
    private var referer: String = "https://pay.vendor.example"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception thrown during WebView setup is only printed, so the view still appears but
        // may show nothing.
        try {
            doInitOnCreate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        vb = FragmentUrlBinding.inflate(inflater)
        return vb.root
    }

    private fun doInitOnCreate() {
        initViews()
    }

    private fun initViews() {
        initWebView()
    }

    private fun initWebView() {
        // The getString default plus the elvis fallback mean url is never null from here on.
        url = arguments?.getString("url", "") ?: ""
        vb.webView.apply {
            //开启绘图缓存
            isDrawingCacheEnabled = true

            //WebView拓展配置
            webChromeClient = GameWebChromeClient()
            webViewClient = MyWebViewClient()
            setDownloadListener(MyWebViewDownLoadListener())
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE//自api21开始，系统不在支持http与https混用，需设置为兼容模式
            }
            settings.apply {
                javaScriptEnabled = true
                blockNetworkImage = false
                allowContentAccess = true

                //WebView数据存储
                databaseEnabled = true
                domStorageEnabled = true
                savePassword = false
                saveFormData = false

                //是否启动安全浏览API
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    safeBrowsingEnabled = false
                }
            }

            jsInterface = NewJavaScriptInterface(this@UrlPageFragment, _mActivity, vb.webView)
            // The bridge is exposed to page scripts under the name returned by getInterface().
            addJavascriptInterface(jsInterface!!, jsInterface?.getInterface() ?: "")
        }

        // This is a substring check, so the host appearing anywhere in the URL, such as in a query
        // parameter, also triggers the header.
        if (url?.contains("https://wx.tenpay.com") == true) {
            val header: MutableMap<String, String> = HashMap()
            header["Referer"] = referer
            vb.webView.loadUrl(url ?: "", header)
        } else {
            vb.webView.loadUrl(url ?: "")
            Log.e("web", url ?: "url is null.")
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Returning true consumes the back press while history remains; false lets the fragment
        // framework handle it.
        if (vb.webView.canGoBack()) {
            vb.webView.goBack()
            return true
        }
        return false
    }

    override fun onResume() {
        vb.webView.onResume()
        // The reload runs on every resume, including the first one right after initWebView's load,
        // so returning from an external app refreshes the page.
        vb.webView.reload()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        vb.webView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        vb.webView.destroy()
    }

    /**
     * 为微信支付链接附加Referer，非http协议的链接交给外部应用打开
     */
    private inner class MyWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            try {
                val webUrl = url ?: ""
                if (webUrl.contains("https://wx.tenpay.com")) {
                    val header: MutableMap<String, String> = HashMap()
                    header["Referer"] = referer
                    view?.loadUrl(webUrl, header)
                    return true
                }
                if (!webUrl.startsWith("http") && webUrl.contains("://")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(webUrl)
                    startActivity(intent)
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            // After any SSL error the handler is cancelled, so the page does not load.
            handler?.cancel()
        }
    }

    private inner class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            //使用系统浏览器下载
            val uri = Uri.parse(url)
            // The download URL goes to whatever app handles ACTION_VIEW. The user agent,
            // disposition, MIME type and length are ignored, and there is no exception handling
            // here.
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    /**
     * It overrides nothing, so the WebView gets the default WebChromeClient behavior.
     */
    private inner class GameWebChromeClient : WebChromeClient()

}
