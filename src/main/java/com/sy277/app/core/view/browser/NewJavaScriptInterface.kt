/*
 * getInterface always returns "android", the name a page uses for this object, whatever the object
 * is built with.
 */
package com.sy277.app.core.view.browser

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.Fragment

/** The object a web page reaches under getInterface(). */
class NewJavaScriptInterface(fragment: Fragment, activity: Activity, webView: WebView) {

    fun getInterface(): String? = "android"
}
