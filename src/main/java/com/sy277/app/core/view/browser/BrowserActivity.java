package com.sy277.app.core.view.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web page: the address given is loaded in a WebView, under the title when one is given. */
public class BrowserActivity extends Activity {
    private WebView webView;

    public static void newInstance(Activity activity, String url) {
        newInstance(activity, url, false, null, null);
    }

    public static void newInstance(Activity activity, String url, boolean isGame, String title, String gameid) {
        if (activity == null) return;
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) setTitle(title);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
