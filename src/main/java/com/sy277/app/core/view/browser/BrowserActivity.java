/*
 * newInstance passes only the address, in the url extra; onCreate fills the screen with a WebView
 * that runs JavaScript and loads that address.
 */
package com.sy277.app.core.view.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web page: the address given, loaded in a WebView. */
public class BrowserActivity extends Activity {
    public static void newInstance(Activity activity, String url) {
        newInstance(activity, url, false, null, null);
    }

    public static void newInstance(Activity activity, String url, boolean isGame, String title, String gameid) {
        // A null activity opens nothing.
        if (activity == null) return;
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With its own WebViewClient, links the page follows load inside this WebView instead of
        // going to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
