/*
 * Process start-up: onCreate publishes the instance for static access, records the start time,
 * then sets up storage, utilities, networking, images and downloads in that order, so every screen
 * finds them ready.
 */
package com.sy277.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lzy.okgo.OkGo;
import com.sy277.app.config.AppConfig;
import com.sy277.app.download.MyDownloadManager;
import com.sy277.app.network.HttpHelper;
import com.tencent.mmkv.MMKV;

import java.io.InputStream;

public class BaseApp extends Application {
    public static BaseApp mInstance;

    public static Application instance() {
        return mInstance;
    }

    public static String getS(int resId) {
        return mInstance.getString(resId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first. Until this line runs, instance() returns null and getS() cannot be used.
        mInstance = this;
        AppConfig.TIME_STAMP = System.currentTimeMillis();
        MMKV.initialize(this);
        Utils.init(this);
        OkGo.getInstance().init(this).setOkHttpClient(HttpHelper.client());
        // From here Glide loads GlideUrl images through the same OkHttp client that OkGo uses.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpHelper.client()));
        MyDownloadManager.INSTANCE.setUp();
    }

    /** The SDK set-up that waits for the privacy consent: the stand-ins need none. */
    public void doThirdPrivacyInit() {
    }
}
