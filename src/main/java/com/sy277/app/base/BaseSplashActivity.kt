/*
 * Runs the launch screen: once privacy consent is stored or given, it starts third-party setup,
 * sizes the splash image and picks a route. The route is the normal main screen, the audit main
 * screen with a module list, or the custom audit screen. From initViews, control goes through
 * goOnInit and nextStep. Then either waitDomain and startApp run, or marketInit and getMarketInit,
 * whose replies reach chooseGoMain. Every delayed step runs on the shared mHandler. The 10 s
 * fallback, the post-splash timer and the skip countdown all end in startMainActivity, whose
 * cancelAll stops the others. Subclasses supply the image, container and countdown view, and may
 * override the audit targets and URL.
 */
package com.sy277.app.base

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.orhanobut.logger.Logger
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.config.AppConfig
import com.sy277.app.config.Constants
import com.sy277.app.config.WxControlConfig
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.splash.MarketInitVo
import com.sy277.app.core.data.model.splash.SplashVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ScreenUtil
import com.sy277.app.core.tool.utilcode.ScreenUtils
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app.core.vm.splash.SplashViewModel
import com.sy277.app.widget.CountDownTimerCopyFromAPI26
import com.sy277.app1.AppModel
import com.sy277.app1.PrivacyDialogHelper
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.v23.CanExitPrivacyDialog
import com.sy277.v26.widget.BottomNavigationLayout
import com.tencent.mmkv.MMKV

/**
 * 启动模块页
 */
abstract class BaseSplashActivity : BaseActivity<SplashViewModel>() {
    /**
     * Skip countdown made by setCountDown; cancelAll stops it through cancelCountDown1.
     */
    private var countDownTimer: CountDownTimerCopyFromAPI26? = null
    /**
     * Started by showSplash after a valid splash reply; when it finishes, it starts the skip
     * countdown.
     */
    private var countDownTimer2: CountDownTimer? = null
    /**
     * Launch intent, replaced by onNewIntent; both startMainActivity overloads copy its extras
     * into the intent for MainActivity.
     */
    private var targetIntent: Intent? = null
    private var mSplashTime = 0
    private var mTvCountDown: TextView? = null
    /**
     * Taken from the "isFromSDK" extra of the launch intent, staying false when the extra is
     * absent.
     */
    private var isFromSDK = false
    /**
     * Sent to getAdControl in adInit; subclasses can override it.
     */
    open var adPlatform = "official"

    /**
     * 1.通过审核地址获取状态
     * 0.通过市场初始化接口获取状态
     */
    open var auditApi = 1

    override fun getStateEventKey(): Any {
        return Constants.EVENT_KEY_SPLASH
    }

    /**
     * When true, nextStep opens the audit screen with an empty module list and ignores audit.
     */
    open var debugAudit = false
    /**
     * Read only when debugAudit is false: true runs the market check, false takes the normal path.
     */
    open var audit = false
    /**
     * The launch intent is stored before super.onCreate. The "NEW_VERSION_UPDATE" key is removed
     * from the default MMKV store on each creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        targetIntent = intent
        if (targetIntent != null) {
            isFromSDK = targetIntent!!.getBooleanExtra("isFromSDK", isFromSDK)
        }
        super.onCreate(savedInstanceState)
        val appLoadMs = System.currentTimeMillis() - AppConfig.TIME_STAMP
        Logger.e("App ：" + appLoadMs + "ms")

        /**
         * 配置sp
         */
        MMKV.defaultMMKV().removeValueForKey("NEW_VERSION_UPDATE")
    }

    /**
     * Uses a separate BtGameViewModel on the application instance; this class does not handle the
     * result of the request.
     */
    private fun cacheRecommendData() {
        val gameViewModel = BtGameViewModel(BaseApp.mInstance)
        gameViewModel.getNoNeedSplitApkGameList()
    }

    /**
     * Later calls to startMainActivity forward the newest intent's extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        targetIntent = intent
    }

    override fun getS(resId: Int): String {
        return resources.getString(resId)
    }

    /**
     * The view model is created here if the base class has not set it, since later steps use it.
     * With the stored consent flag, setup continues at once. Without it, a dialog is shown, and
     * only its accept callback calls goOnInit. This class never writes that flag.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        showSuccess()
        if (null == mViewModel) mViewModel = SplashViewModel(BaseApp.mInstance)
        bindView()
        if (MMKV.defaultMMKV().decodeBool("DIALOG_USER_PRIVACY_POLICY", false)) {
            goOnInit()
        } else {
            runOnUiThread {
                // The CanExitPrivacyDialog is used only when APP_UPDATE_ID equals "7"; every other
                // value uses PrivacyDialogHelper.
                if (AppBuildConfig.APP_UPDATE_ID != "7") {
                    PrivacyDialogHelper().showPrivacyDialog(this@BaseSplashActivity) {
                        goOnInit()
                    }
                } else {
                    val canExitPrivacyDialog = CanExitPrivacyDialog(this, CanExitPrivacyDialog.ExitOrUseListener {
                        goOnInit()
                    })
                    canExitPrivacyDialog.show()
                }
            }
        }
    }

    /**
     * Runs only after consent: analytics, third-party init, list caching and device-id
     * registration happen before any route is chosen. The OAID callbacks are empty, so their
     * result is not used here.
     */
    internal fun goOnInit() {
        AnalyticsHelper.onPrivacy(1)
        BaseApp.mInstance.doThirdPrivacyInit()
        cacheRecommendData()
        DeviceIdentifier.register(BaseApp.instance())
        DeviceID.getOAID(this, object : IGetter {
            override fun onOAIDGetComplete(result: String) {
            }

            override fun onOAIDGetError(error: Exception) {
            }
        })
        getFlSplash().visibility = View.VISIBLE
        nextStep()
    }

    /**
     * Route order: debugAudit first, then audit to the market check, otherwise the normal path.
     */
    open fun nextStep() {
        if (debugAudit) {
            goAuditMain(emptyList())
        } else {
            if (audit) {
                marketInit()
            } else {
                goMain()
            }
        }
    }

    fun goMain() {
        waitDomain()
    }

    fun bindView() {
        setSplashImage()
    }

    /**
     * Main-thread handler that holds every delayed post in this class; onDestroy clears all of
     * them.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Fits the image to screen width and keeps its aspect ratio. Example: a 1080x1920 drawable on
     * a 720 px screen gets height 1920*720/1080 = 1280. Multiplying before the integer division
     * keeps the result exact until the last step. If the drawable is missing, the view is left
     * unchanged.
     */
    private fun setSplashImage() {
        val splashImage = getSplashImage()
        val drawable = ContextCompat.getDrawable(
            this,
            getImageResId()
        )
            ?: return
        val srcImageWidth = drawable.intrinsicWidth
        val srcImageHeight = drawable.intrinsicHeight
        val splashImageWidth = ScreenUtils.getScreenWidth(splashImage.context)
        val splashImageHeight = srcImageHeight * splashImageWidth / srcImageWidth
        val layoutParams =
            FrameLayout.LayoutParams(splashImageWidth, splashImageHeight)
        splashImage.layoutParams = layoutParams
        splashImage.setImageDrawable(drawable)
    }

    @DrawableRes
    abstract fun getImageResId(): Int
    abstract fun getFlSplash(): View
    abstract fun getSplashImage(): ImageView
    /**
     * Waits 2 s on mHandler before startApp.
     */
    private fun waitDomain() {
        mHandler.postDelayed({
            startApp()
        }, 2000L)
    }

    /**
     * Marks the normal path by writing IS_STORE_APP false before the network and ad requests. It
     * then posts the 10 s fallback so the main screen opens even if no reply comes.
     */
    private fun startApp() {
        MMKV.defaultMMKV().encode("IS_STORE_APP", false)

        getNetworkData()
        adInit()

        // 10s 还没请求到数据就直接进入到主页
        mHandler.postDelayed(mainRunnable, 10000)
    }

    /**
     * Kept as one field so removeCallbacks in cancelAll removes the exact Runnable that was
     * posted.
     */
    private val mainRunnable = Runnable { startMainActivity() }

    private fun adInit() {
        mViewModel!!.getAdControl(adPlatform)
        // Only when APP_UPDATE_ID is "30" is a second ad-control request sent, keyed by
        // APPLICATION_ID.
        if (AppBuildConfig.APP_UPDATE_ID == "30") {
            mViewModel!!.getAdControl1(AppBuildConfig.APPLICATION_ID)
        }
    }

    /**
     * Each SplashVo event first passes its splash part to showSplash. The app-init settings apply
     * only when the reply state is OK and data is non-null. is_cn_ip is stored both as a boolean
     * (1 means true) and as the raw int.
     */
    override fun dataObserver() {
        super.dataObserver()
        registerObserver(Constants.EVENT_KEY_SPLASH_DATA, SplashVo::class.java)
            .observe(this) { splashVo ->
                if (splashVo == null) {
                    return@observe
                }
                showSplash(splashVo.splashBeanVo)
                val appInit = splashVo.appInit
                if (appInit == null || !appInit.isStateOK() || appInit.data == null) {
                    return@observe
                }
                WxControlConfig.wx_control = appInit.data.wx_control
                AppModel.extendMenu = appInit.data.menu_extend.list
                AppModel.headerTheme = appInit.data.theme?.header_info
                BottomNavigationLayout.bottomTheme.value = appInit.data.theme?.bottom_info
                AppModel.homeGrayMode = appInit.data.home_gray_mode == 1
                val isChinaIP = appInit.data.is_cn_ip == 1
                MMKV.defaultMMKV().encode("IS_CHINA_IP", isChinaIP)

                MMKV.defaultMMKV().encode("IS_CHINA_IP_INT", appInit.data.is_cn_ip)

                AppModel.isChinaIP = isChinaIP

                val isVideoOpen = appInit.data.video_open == 1
                MMKV.defaultMMKV().encode("IS_VIDEO_OPEN", isVideoOpen)

                //是否允许免登陆下载 0=允许/开启，1=不允许/关闭
                val downloadNotNeedLogin = appInit.data.unlogin_download_open == 0
                MMKV.defaultMMKV().encode("unlogin_download_open", downloadNotNeedLogin)
                AppModel.downloadNeedLogin = downloadNotNeedLogin
            }
    }

    /**
     * Removing the fallback and stopping both timers stops a second startMainActivity from any of
     * these sources.
     */
    private fun cancelAll() {
        mHandler.removeCallbacks(mainRunnable)
        cancelCountDown1()
        cancelCountDown2()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelAll()
        // The 2 s start and the audit screens' delayed starts do not run once the screen is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * super.finish runs only while the activity is not already finishing, so repeat calls from the
     * several start paths do nothing.
     */
    override fun finish() {
        if (!isFinishing) {
            super.finish()
        }
    }

    /**
     * The TextView id that setCountDown looks up; the subclass layout must contain it.
     */
    abstract val countDownTextId: Int
    fun getCountDownTimer(): CountDownTimerCopyFromAPI26? {
        return countDownTimer
    }

    fun setCountDownTimer(countDownTimer: CountDownTimerCopyFromAPI26?) {
        this.countDownTimer = countDownTimer
    }

    /**
     * Gives the text a translucent background with a 30 dp radius scaled by screen density. It
     * shows 4 s, then updates once a second. Finishing or a tap opens the main screen, and the tap
     * disables the view first so a second tap is ignored.
     */
    fun setCountDown() {
        mTvCountDown = findViewById(countDownTextId)
        val shape = GradientDrawable()
        shape.setColor(Color.parseColor("#70000000"))
        shape.cornerRadius = 30 * ScreenUtil.getScreenDensity(this)
        mTvCountDown?.background = shape
        mTvCountDown?.setTextColor(ContextCompat.getColor(this, R.color.white))
        val countDown = 4000L
        countDown(countDown)
        countDownTimer =
            object : CountDownTimerCopyFromAPI26(countDown, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    countDown(millisUntilFinished)
                }

                override fun onFinish() {
                    startMainActivity()
                }
            }
        countDownTimer?.start()
        mTvCountDown?.setOnClickListener {
            mTvCountDown?.isEnabled = false
            startMainActivity()
        }
    }

    fun cancelCountDown1() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
    }

    /**
     * cancelAll runs before the launch so no pending timer or fallback can start MainActivity
     * again.
     */
    fun startMainActivity() {
        cancelAll()
        val intent = Intent(this, MainActivity::class.java)
        if (null != targetIntent) {
            Logger.d("SDK_TAG:SplashActivity---------json:" + targetIntent!!.getStringExtra("json"))
            intent.putExtras(targetIntent!!)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Keeps the caller's intent and only sets its target class. putExtras from targetIntent
     * overwrites any extras with the same key.
     */
    fun startMainActivity(intent: Intent) {
        cancelAll()
        intent.setClass(this, MainActivity::class.java)
        if (null != targetIntent) {
            Logger.d("SDK_TAG:SplashActivity---------json:" + targetIntent!!.getStringExtra("json"))
            intent.putExtras(targetIntent!!)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Needs mTvCountDown set by setCountDown first. millLeft / 1000 truncates, so 3999 ms shows as
     * 3s.
     */
    fun countDown(millLeft: Long) {
        mTvCountDown!!.text = getString(R.string.tiaoguokong) + millLeft / 1000 + "s"
    }

    /**
     * Open so subclasses can replace the splash-data request.
     */
    open fun getNetworkData() {
        mViewModel?.getNetWorkData()
    }

    fun getCountDownTimer2(): CountDownTimer? {
        return countDownTimer2
    }

    fun setCountDownTimer2(countDownTimer2: CountDownTimer?) {
        this.countDownTimer2 = countDownTimer2
    }

    /**
     * A null or not-OK splash reply shows no countdown. Otherwise the timer runs mSplashTime ms
     * and ignores its ticks, then starts the skip countdown.
     */
    private fun showSplash(splashBeanVo: SplashVo.SplashBeanVo?) {
        if (splashBeanVo == null || !splashBeanVo.isStateOK) return
        // 开屏展示结束后显示跳过倒计时
        countDownTimer2 = object : CountDownTimer(mSplashTime.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                setCountDown()
            }
        }.start()
    }

    private fun cancelCountDown2() {
        if (countDownTimer2 != null) {
            countDownTimer2?.cancel()
        }
    }

    /**
     * Holds market status 1 once it is saved, so marketInit skips later checks.
     */
    private val spMarketInit = "SP_MARKET_INIT"
    private val auditUrl = "https://d1.gamebox.example/api/channel/api.php?api=read"

    /**
     * A stored 1 takes the normal path with no request; any other stored value, including the
     * default 0, queries the market status.
     */
    private fun marketInit() {
        val kvInt = MMKV.defaultMMKV().decodeInt(spMarketInit, 0)
        if (kvInt == 1) {
            goMain()
        } else {
            getMarketInit()
        }
    }

    fun chooseGoMain(status_value: Int, indexModule: List<String>?) {
        // Status 1 is saved so later launches skip the market check in marketInit(). Values other
        // than 0 and 1 open the audit screen, as 0 does.
        when (status_value) {
            0 -> {
                goAuditMain(indexModule ?: ArrayList())
            }

            1 -> {
                MMKV.defaultMMKV().encode(spMarketInit, status_value)
                goMain()
            }

            else -> goAuditMain(indexModule ?: ArrayList())
        }
    }

    //审核主界面
    open fun getAuditClass(): Class<*> {
        return MainActivity::class.java
    }

    /**
     * Both this and getAuditClass return MainActivity by default. Subclasses override them to
     * choose the screens that goCustomAuditMain and goAuditMain open.
     */
    open fun getCustomAuditClass(): Class<*> {
        return MainActivity::class.java
    }

    //接口控制提审状态，进入审核主界面
    fun goCustomAuditMain() {
        // IS_STORE_APP is written true at once, but the screen opens after 2 s with no extras.
        // onDestroy drops the post if the activity is gone first.
        MMKV.defaultMMKV().encode("IS_STORE_APP", true)
        //延迟2s 进入
        mHandler.postDelayed({
            val intent = Intent(this, getCustomAuditClass())
            startActivity(intent)
            finish()
        }, 2000)
    }

    /**
     * A null list does nothing. The copy runs inside the delayed post and turns the list into a
     * String array sent as the "index_module" extra.
     */
    private fun goAuditMain(index_module: List<String>?) {
        if (index_module == null) return
        MMKV.defaultMMKV().encode("IS_STORE_APP", true)
        //延迟2s 进入
        mHandler.postDelayed({
            val arr = arrayOfNulls<String>(index_module.size)
            var i = 0
            val size = index_module.size
            while (i < size) {
                arr[i] = index_module[i]
                i++
            }
            val intent = Intent(this, getAuditClass())
            intent.putExtra("index_module", arr)
            startActivity(intent)
            finish()
        }, 2000)
    }

    /**
     * Open for override. getMarketInit appends "&channel=" and the channel id to it, so the value
     * must already contain a query string.
     */
    open fun getAuditUrl(): String {
        return auditUrl
    }

    /**
     * Sends no request when mViewModel is null. auditApi 0 uses the market-init reply and passes
     * its status and module list to chooseGoMain. auditApi 1 uses the custom URL reply instead.
     */
    private fun getMarketInit() {
        if (mViewModel != null) {
            if (auditApi == 0) {
                mViewModel!!.get277MarketInit(object : OnBaseCallback<MarketInitVo?>() {
                    override fun onSuccess(vo: MarketInitVo?) {
                        if (vo != null && vo.isStateOK) {
                            val data = vo.data
                            if (data != null) {
                                chooseGoMain(data.status, data.index_module)
                                return
                            }
                        }
                        // A reply that is not OK or has no data is taken as a failed request.
                        onFailure(vo?.msg ?: "")
                    }

                    // Also called directly from onSuccess. Every failure opens the audit screen
                    // with the fixed list "3" to "6".
                    override fun onFailure(msg: String) {
                        super.onFailure(msg)
                        chooseGoMain(
                            0,
                            mutableListOf("3", "4", "5", "6")
                        )
                    }
                })
            } else if (auditApi == 1) {
                mViewModel!!.getCustomMarketInit(
                    getAuditUrl() + "&channel=" + AppBuildConfig.CHANNEL_ID,
                    object : OnBaseCallback<BaseResponseVo<String?>?>() {
                        override fun onSuccess(data: BaseResponseVo<String?>?) {
                            // Value "1" opens the normal path; any other value, a response whose
                            // state is not OK, or a failed request, opens the custom audit screen.
                            if (data!!.isStateOK) {
                                if (data.data == "1") {
                                    goMain()
                                } else {
                                    goCustomAuditMain()
                                }
                            } else goCustomAuditMain()
                        }

                        override fun onFailure(msg: String) {
                            super.onFailure(msg)
                            goCustomAuditMain()
                        }
                    })
            }
        }
    }
}
