/*
 * Concrete splash screen: hands BaseSplashActivity its layout, picture, views and countdown text
 * id, and copies its audit settings from AppBuildConfig.
 */
package com.sy277.app

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.sy277.app.base.BaseSplashActivity

/** The launcher: the splash frame, its picture and the skip countdown. */
class SplashActivity : BaseSplashActivity() {
    override var audit = AppBuildConfig.AUDIT
    override var debugAudit = AppBuildConfig.DEBUG_AUDIT
    override var auditApi = AppBuildConfig.AUDIT_API
    override val countDownTextId = R.id.tv_count_down

    override fun initViews(savedInstanceState: Bundle?) {
        // Set before super.initViews so that getFlSplash and getSplashImage, which use
        // findViewById, have views to find.
        setContentView(R.layout.activity_splash)
        super.initViews(savedInstanceState)
    }

    override fun getImageResId() = R.mipmap.splash

    override fun getFlSplash(): View = findViewById(R.id.fl_splash)

    override fun getSplashImage(): ImageView = findViewById(R.id.iv_splash)
}
