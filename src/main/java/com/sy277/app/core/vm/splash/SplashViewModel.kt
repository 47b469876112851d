/*
 * getNetWorkData chains two requests, splash then init, fills one shared SplashVo and posts it
 * once on LiveBus. The market-init methods pass their answers straight to their callbacks.
 */
package com.sy277.app.core.vm.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.mvvm.event.LiveBus
import com.sy277.app.config.Constants
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.InitDataVo
import com.sy277.app.core.data.model.splash.MarketInitVo
import com.sy277.app.core.data.model.splash.SplashVo
import com.sy277.app.core.inner.OnBaseCallback

class SplashViewModel(application: Application) : AndroidViewModel(application) {
    private val repo = BaseRepository()

    /** Ads are not rebuilt: the ad switches do nothing. */
    fun getAdControl(platform: String) {
    }

    fun getAdControl1(packageName: String) {
    }

    /**
     * The splash answer, then the app's init data; both are posted together as one SplashVo under
     * EVENT_KEY_SPLASH_DATA (a failed part stays null).
     */
    fun getNetWorkData() {
        // Captured by both nested callbacks, each of which writes only its own field.
        val vo = SplashVo()
        repo.request(mapOf("api" to "splash"), SplashVo.SplashBeanVo::class.java, object : OnBaseCallback<SplashVo.SplashBeanVo>() {
            override fun onSuccess(data: SplashVo.SplashBeanVo?) {
                vo.splashBeanVo = data
            }

            // Init starts from onAfter, so it runs whether the splash request succeeded or failed.
            override fun onAfter() {
                repo.request(mapOf("api" to "init"), InitDataVo::class.java, object : OnBaseCallback<InitDataVo>() {
                    override fun onSuccess(data: InitDataVo?) {
                        vo.appInit = data
                    }

                    override fun onAfter() {
                        // Posting from onAfter makes exactly one post per call, even when both
                        // requests fail.
                        LiveBus.getDefault().postEvent(Constants.EVENT_KEY_SPLASH_DATA, vo)
                    }
                })
            }
        })
    }

    /**
     * Parsed as MarketInitVo and given straight to the callback.
     */
    fun get277MarketInit(cb: OnBaseCallback<MarketInitVo?>) {
        repo.request(mapOf("api" to "market_init"), MarketInitVo::class.java, cb)
    }

    /** Asks an audit URL; its answer's data "1" means released. */
    fun getCustomMarketInit(url: String, cb: OnBaseCallback<BaseResponseVo<String?>?>) {
        // The full URL is requested with no parameters and parsed as a raw BaseResponseVo.
        repo.request(url, mapOf(), BaseResponseVo::class.java, cb)
    }
}
