/*
 * Runs the platform-currency recharge screen: a header with the user's name, balance and icon, a
 * grid of payment methods, promotion rows and a quick-pay row, and it also starts and completes
 * payments. On init it loads store data through the view model and keeps it in the shared
 * PayDataHelper singleton. It builds the promotion views in setPayActive before the grid in
 * setPayData, so the promoted method can be left out of the grid, and it caches ad data for the
 * post-payment dialog. A PurchaseEvent on the EventBus calls payDo, whose callback goes to the
 * WeChat or Alipay SDKs, a browser page, a Gash form post or an external H5 intent. Payment
 * results refresh the user data, and a PayEvent or the static flag shows PaySuccessDlg unless it
 * already appeared on the same day of the year.
 */
package com.sy277.app.core.view.pay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.mvvm.event.LiveBus
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.config.Constants
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.game.GameDataVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.pay.PayH5UrlVo
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.core.data.model.pay.PayUrlVo
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.data.model.pay.StoreDataVo
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.inner.AbsAliPayCallback
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.core.pay.alipay.AliPayInstance
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.ui.eventbus.WxPayCallBack
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserFragment
import com.sy277.app.core.view.currency.CurrencyMainFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.core.vm.pay.RechargeViewModel
import com.sy277.app.databinding.FragmentRechargeBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app.receiver.WxPayReceiver
import com.sy277.app.utils.BTUtils
import com.sy277.app.utils.cache.ACache
import com.sy277.app.utils.pay.WeChatPayInstance
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.jp.JPBindNewCardActivity
import com.sy277.jp.JPPayActivity
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.v22.PayDataHelper
import com.sy277.v22.adapter.RechargeActiveAdapter
import com.sy277.v22.event.PurchaseEvent
import com.sy277.v22.ui.PurchaseDialog
import com.sy277.v22.ui.PurchaseDialog.PDCallback
import com.sy277.v24.PayEvent
import com.sy277.v24.PaySuccessDlg
import com.sy277.v24.WSHelper
import com.sy277.v25.data.PayDayLimitHelper
import com.tencent.mmkv.MMKV

import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup

/**
 * Typed to RechargeViewModel, so the inherited mViewModel serves store data, payment-day claims,
 * user refresh and payDo; each use is guarded by a null check.
 */
class RechargeFragment: BaseFragment<RechargeViewModel>() {
    /**
     * Bound from rootView in initView; every view access in this class goes through it, so none
     * may run before initView.
     */
    lateinit var vb: FragmentRechargeBinding
    /**
     * Set once initUserView finds no user and swaps this screen for login; the store-data callback
     * and doPay return early when it is set, so they do not act on a screen that is leaving.
     */
    private var isPop: Boolean = false
    /**
     * Set by the pop override; the LiveBus observer and onUserInfoUpdate check it so they stop
     * rebuilding the header or reloading data after this fragment has been popped.
     */
    private var hasPop: Boolean = false
    /**
     * Set on the first onPause and not reset in this class, so every later onSupportVisible asks
     * the view model for fresh user data.
     */
    private var isPaused: Boolean = false
    /**
     * Makes cacheDialogData parse the ad list only once per instance, even when getUserPayData
     * runs again after a relogin.
     */
    private var isCached: Boolean = false

    /**
     * Two-column grid of payment types, filled from PayDataHelper.payList1 in setPayData.
     */
    lateinit var mAllAdapter: BaseQuickAdapter<PayTypeBean, BaseViewHolder>
    /**
     * Vertical list of the sliders whose slider_id is "1"; the list is made visible only when at
     * least one exists.
     */
    lateinit var activeAdapter: BaseQuickAdapter<RechargeSlider, BaseViewHolder>

    /**
     * Time of the last PurchaseEvent that passed the 3000 ms repeat-click check.
     */
    private var lastClick: Long = 0

    /**
     * Becomes true after the first successful store-data load has filled the promotions and the
     * grid.
     */
    var isSetData = false

    //必须要在成功之后显示的 对话框
    private var url: String? = ""
    /**
     * pkgName, coupon, gameid, adType, gv, pic and url together feed PaySuccessDlg in payComplete;
     * cacheDialogData fills them from the first ad entry, and they keep these defaults when there
     * is no ad.
     */
    private var pkgName: String? = ""
    /**
     * Set only when the game's first coupon has the same id as the ad's content field.
     */
    private var coupon: CouponInfoVo? = null
    /**
     * Stays -1 unless a gameinfo ad has a numeric jump_target.
     */
    private var gameid: Int = -1
    /**
     * Assigned 1 for a gameinfo ad and 2 for an ad whose page_type contains "url"; it stays -1
     * otherwise.
     */
    private var adType: Int = -1
    /**
     * Game details loaded asynchronously for a gameinfo ad; null until that request returns.
     */
    private var gv: GameInfoVo? = null
    /**
     * Image of a url-type ad; it stays "" for gameinfo ads.
     */
    private var pic: String? = ""
    /**
     * Assigned only in the payment-day branch of setPayActive; the payment-day dialog receives it
     * from three places, so that branch must have run before any of them is clicked.
     */
    private lateinit var dialogCB: PDCallback
    /**
     * Pay type shown in the promotion row; setPayData leaves it out of the grid. It stays -1 when
     * recommend_ex is empty.
     */
    private var shouldRemovedPayType: Int = -1

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recharge
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    /**
     * Builds the header, the lists and the LiveBus observer, then starts the first store-data
     * request.
     */
    override fun initView(state: Bundle?) {
        vb = FragmentRechargeBinding.bind(rootView)
        super.initView(state)
        showSuccess()
        // The custom title bar appears only for fragments made by newInstance(true); newInstance()
        // has no arguments, so the default header stays.
        if (null != arguments && arguments?.getBoolean("needTitle") == true) {
            setActionBackBar(R.mipmap.ic_actionbar_back_black)
            setTitleColor(R.color.c2)
            initActionBackBarAndTitle(getS(R.string.daibichuzhi), true)
            vb.includeHeader.llRootHeader.setBackgroundColor(resources.getColor(R.color.white))
            val tvTitle = rootView?.findViewById<TextView>(R.id.tv_title)
            tvTitle?.setTextColor(resources.getColor(R.color.c2))
            setTitleBottomLine(View.VISIBLE)
        }
        vb.qmuillBtn.setOnClickListener {
            start(CurrencyMainFragment())
        }
        // Two columns, so each row of the grid holds two payment types.
        vb.rlvAll.layoutManager = GridLayoutManager(_mActivity, 2, RecyclerView.VERTICAL, false)
        mAllAdapter = StoreTypeAdapter(R.layout.item_grid_store_type, ArrayList(), this)
        vb.rlvAll.adapter = mAllAdapter

        vb.rlvActive.layoutManager = LinearLayoutManager(_mActivity)
        activeAdapter = RechargeActiveAdapter(R.layout.item_recharge_active, ArrayList(), this)
        vb.rlvActive.adapter = activeAdapter

        // Observed with this fragment as lifecycle owner, so updates stop when it is destroyed.
        LiveBus.getDefault()
            .subscribe<Any>(
                Constants.EVENT_KEY_REFRESH_USERINFO_DATA
            )
            .observe(this, Observer { arg: Any? ->
                arg?.let {
                    // A refresh event with a null payload is ignored; a non-null one rebuilds the
                    // header unless the fragment has already been popped.
                    if (!hasPop) initUserView()
                }
            })
        getNetWorkData()
    }

    private fun getNetWorkData() {
        //获取用户可用的支付方式
        getUserPayData()
    }


    /**
     * Runs each time the fragment becomes visible: it closes PayDataHelper's dialogs and redraws
     * the header from cached user info. After any earlier pause it also re-requests user data, so
     * the header can reflect changes made while the user was away.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        PayDataHelper.getInstance().destroyDialogs()
        initUserView()
        if (isPaused) refreshUser()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * Reached through onUserReLogin; it reloads the payment data and the header for the new
     * account unless this fragment was popped.
     */
    private fun onUserInfoUpdate() {
        if (hasPop) return
        getUserPayData()
        initUserView()
    }

    /**
     * Fills the header from UserInfoModel. A missing nickname shows an empty string and a missing
     * balance shows "0".
     */
    private fun initUserView() {
        val userInfo = UserInfoModel.getInstance().userInfo
        if (userInfo != null) {
            vb.tvNickName.text = userInfo.username ?: ""
            vb.tvBalance.text = userInfo.pingtaibi ?: "0"
            if (userInfo.user_icon.isNullOrEmpty()) {
                vb.qmuiUserIcon.setImageResource(R.mipmap.ic_user_login)
            } else {
                // Glide loads the icon asynchronously; the login icon shows as placeholder until
                // it arrives.
                Glide.with(_mActivity)
                    .asBitmap()
                    .load(userInfo.user_icon)
                    .placeholder(R.mipmap.ic_user_login)
                    .into(vb.qmuiUserIcon ?: return)
            }
        } else { //用户信息为空，重新登录
            // onSupportVisible and the LiveBus observer both call this method, so isPop makes the
            // swap to LoginFragment happen only once. pop() also sets hasPop, which stops further
            // header refreshes.
            if (!isPop) {
                pop()
                isPop = true
                start(LoginFragment.newObj())
            }
        }
    }


    /**
     * 获取用户的支付方式列表
     */
    private fun getUserPayData() {
        // Does nothing for a logged-out user; initUserView handles that case by opening login.
        if (!UserInfoModel.getInstance().isLogined()) return
        if (null != mViewModel) {
            mViewModel.getPayData(object :
                OnBaseCallback<StoreDataVo>() {
                override fun onSuccess(data: StoreDataVo?) {
                    // Three outcomes: an OK state applies the data, an ID-check state opens
                    // real-name certification, and anything else shows the server message as a
                    // toast.
                    if (data != null && data.isStateOK) {
                        // A late response after the swap to login is dropped before it can write
                        // into the shared PayDataHelper.
                        if (isPop) return
                        PayDataHelper.getInstance().data = data.data
                        // A missing is_cn_ip counts as 1, so the China columns (paytype_1) are
                        // used by default.
                        val isCnIp = data.data?.is_cn_ip ?: 1
                        val isChinaAct = isCnIp == 1
                        PayDataHelper.getInstance().setPayPalState(data.data?.paypalShow ?: 0)
                        // Both channel modes default to "app" when absent; they are sent back to
                        // the server in payDo.
                        PayDataHelper.wx_pay_type = data.data?.wx_pay_type ?: "app"
                        PayDataHelper.ali_pay_type = data.data?.ali_pay_type ?: "app"
                        val userInfo = UserInfoModel.getInstance().userInfo
                        // Only vip_level 2 or higher counts as VIP; a missing user or level gives
                        // 0, which is false.
                        PayDataHelper.isVip = (userInfo?.vip_level ?: 0) > 1
                        // Runs only when recommend_ex has entries. It clears and refills
                        // payDayType (num_id 2) and recommendType (num_id 1); other num_id values
                        // and null pay types are skipped. For example, with is_cn_ip 0, the entry
                        // {num_id 1, paytype_1 3, paytype_2 5} adds 5 to recommendType. An empty
                        // list leaves the previous contents in place.
                        data.data?.recommend_ex?.takeIf { it.isNotEmpty() }?.let {
                            PayDataHelper.payDayType.clear()
                            PayDataHelper.recommendType.clear()
                            data.data?.recommend_ex?.forEach {
                                if (it.num_id == 2) {
                                    if (isChinaAct) it.paytype_1?.let { it1 ->
                                        PayDataHelper.payDayType.add(
                                            it1
                                        )
                                    }
                                    else it.paytype_2?.let { it1 ->
                                        PayDataHelper.payDayType.add(
                                            it1
                                        )
                                    }
                                } else if (it.num_id == 1) {
                                    if (isChinaAct) it.paytype_1?.let { it1 ->
                                        PayDataHelper.recommendType.add(
                                            it1
                                        )
                                    }
                                    else it.paytype_2?.let { it1 ->
                                        PayDataHelper.recommendType.add(
                                            it1
                                        )
                                    }
                                }
                            }
                        }
                        // Order matters: setPayActive records shouldRemovedPayType, and setPayData
                        // reads it to filter the grid.
                        setPayActive()
                        setPayData()
                        isSetData = true
                        cacheDialogData()
                    } else if (data != null && data.isStateIDCheck) {
                        val msg: String = _mActivity.resources.getString(R.string.string_certification_tip_2)
                        startFragment(CertificationFragment.newInstance(msg))
                    } else {
                        ToastT.info(data?.msg)
                    }
                }
            })
        }
    }

    /**
     * Reads only the first ad. For gameinfo ads, jump_target is parsed as the game id and content
     * as the coupon id, and both must be positive before details are fetched. For example,
     * jump_target "12" with content "0" sets adType 1 and gameid 12 but sends no request, so
     * pkgName and url stay "".
     */
    private fun cacheDialogData() {
        val ad = PayDataHelper.getInstance().data?.ad_list
        if (ad != null && !isCached) {
            // Set before the request, so a failed game-detail call is not retried by a later
            // store-data load.
            isCached = true
            ad.takeIf { it.isNotEmpty() }?.let {
                val item = it[0]
                if (item.page_type == "gameinfo") {
                    adType = 1
                    gameid = item.jump_target?.toIntOrNull() ?: -1
                    val cid = item.content?.toIntOrNull() ?: -1
                    if (gameid > 0 && cid > 0) {
                        // A separate GameViewModel is created on the application object. Its
                        // callback fills the fields later, so a success dialog shown before it
                        // returns gets the defaults.
                        GameViewModel(BaseApp.instance())
                            .getGameDetailInfo(gameid, object : OnBaseCallback<GameDataVo>() {
                                override fun onSuccess(vo: GameDataVo?) {
                                    gv = vo?.data
                                    pkgName = vo?.data?.client_package_name
                                    url = vo?.data?.game_download_url
                                    val list = vo?.data?.coupon_list?.toMutableList() ?: mutableListOf()
                                    // 只比对第一张券
                                    list.firstOrNull()?.let { first ->
                                        if (first.coupon_id == cid) coupon = first
                                    }
                                }
                            })
                    }
                } else if (item.page_type?.contains("url") == true) {
                    adType = 2
                    url = item.jump_target
                    pic = item.pic
                }
            }
        }
    }


    /**
     * 设置支付日和推荐充值活动
     */
    private fun setPayActive() {
        // Sets up the payment-day data and the promotion row from the shared store data; it does
        // nothing when no data is loaded.
        val data = PayDataHelper.getInstance().data
        data?.let {
            // recommend_text goes to PayDayLimitHelper with every "VIP" replaced by "PLUS", and a
            // null text becomes "".
            PayDayLimitHelper.init(it.recommend_text?.replace("VIP", "PLUS") ?: "")
            val dataEx = it.slider_ex
            if (!dataEx.isNullOrEmpty()) {
                // The first slider with id "2" becomes dialogB, the content shown by the
                // payment-day dialog.
                val payDaySliders = dataEx.filter { it.slider_id == "2" }
                if (payDaySliders.isNotEmpty()) {
                    dialogB = payDaySliders[0]
                }
                val list = dataEx.filter { it.slider_id == "1" }
                if (list.isNotEmpty()) {
                    vb.rlvActive.visibility = View.VISIBLE
                    activeAdapter.setNewData(list)
                }
            }
            val recommendData = it.recommend_ex
            if (!recommendData.isNullOrEmpty()) {
                // Only the first recommend_ex entry drives the promotion row.
                val firstRecommend = recommendData.getOrNull(0)
                firstRecommend?.let {
                    // 支付日（num_id=2）/推荐充值(num_id=1)
                    val numId = it.num_id ?: 0
                    val chinaPayType = it.paytype_1 ?: 0
                    val otherPayType = it.paytype_2 ?: 0
                    // Here the China choice comes from the MMKV flag IS_CHINA_IP, which defaults
                    // to false. It does not come from is_cn_ip as in getUserPayData, so the two
                    // places can pick different pay-type columns.
                    val isChinaIp = MMKV.defaultMMKV().decodeBool("IS_CHINA_IP", false)
                    var payTypeBean = if (isChinaIp) {
                        PayDataHelper.getInstance().getPayTypeBean(chinaPayType)
                    } else {
                        PayDataHelper.getInstance().getPayTypeBean(otherPayType)
                    }
                    // Recorded whether or not a matching PayTypeBean exists, so the grid drops
                    // this type even when the row stays hidden.
                    shouldRemovedPayType = if (isChinaIp) chinaPayType else otherPayType
                    vb.apply {
                        // Nothing in the row is set up when no bean matches the chosen type.
                        payTypeBean?.apply {
                            tvActiveName.text = name
                            ivActiveIcon.setImageResource(icon)
                            // Inside payTypeBean?.apply, this refers to the PayTypeBean, so the
                            // tap opens the chooser for the promoted payment type.
                            qfl.setOnClickListener {
                                PayDataHelper.getInstance().onPayTypeChoose(_mActivity, layoutInflater, this)
                            }
                            // num_id values other than 1 and 2 leave clActivePay in its layout
                            // state.
                            when (numId) {
                                1 -> { //推荐充值
                                    clActivePay.visibility = View.VISIBLE
                                    tvActive.text = "推荐优惠 >"
                                    tvActive.setOnClickListener {
                                        PurchaseDialog().showRecommendPayTypeTips(_mActivity)
                                    }
                                    ibtnQuestion.visibility = View.VISIBLE
                                    ibtnQuestion.setOnClickListener {
                                        PurchaseDialog().showRecommendPayTypeTips(_mActivity)
                                    }
                                    tvRecommendTips.visibility = View.VISIBLE
                                }
                                2 -> { //支付日
                                    // Set to true here and not reset anywhere in this class.
                                    PayDataHelper.isPayDay = true
                                    clActivePay.visibility = View.VISIBLE
                                    tvRecommendTips.visibility = View.VISIBLE
                                    tvActive.text = "支付日 >"
                                    tvRecommendTips.text = "支付日活动"
                                    // The user can still claim the reward when
                                    // payment_days_ptb_mount is above 0; a missing amount counts
                                    // as 0. The question button is hidden while a claim is
                                    // possible, and btnActive is hidden either way.
                                    val canJoin = (PayDataHelper.getInstance().data?.payment_days_ptb_mount
                                        ?: 0f) > 0f
                                    if (canJoin) {
                                        ibtnQuestion.visibility = View.GONE
                                        btnActive.visibility = View.GONE
                                    } else {
                                        ibtnQuestion.visibility = View.VISIBLE
                                        btnActive.visibility = View.GONE
                                    }
                                    // The lambda reads dialogCB when the button is clicked, so its
                                    // assignment just below is in place by then.
                                    ibtnQuestion.setOnClickListener {
                                        PurchaseDialog().showWednesdayActiveInfo(
                                            this@RechargeFragment, _mActivity,
                                            PayDataHelper.getInstance().data?.payment_days_ptb_mount
                                                ?: 0f, dialogB, dialogCB
                                        )
                                    }
                                    // The dialog calls back through this object: onClick claims
                                    // the payment-day reward, onInit passes the dialog's own
                                    // callback so getPaymentDay can notify it, and onRecharge taps
                                    // the promoted payment type.
                                    dialogCB = object : PDCallback {
                                        override fun onClick() {
                                            getPaymentDay()
                                        }

                                        override fun onInit(cb: OnBaseCallback<BaseVo>) {
                                            this@RechargeFragment.dialogCB1 = cb
                                        }

                                        override fun onRecharge() {
                                            // The click is posted to qfl's message queue 100 ms
                                            // later rather than performed right away.
                                            qfl.postDelayed({
                                                qfl.performClick()
                                            }, 100)
                                        }
                                    }
                                    tvActive.setOnClickListener {
                                        PurchaseDialog().showWednesdayActiveInfo(
                                            this@RechargeFragment, _mActivity, PayDataHelper.getInstance().data?.payment_days_ptb_mount
                                                ?: 0f, dialogB, dialogCB
                                        )
                                    }
                                    btnActive.setOnClickListener {
                                        onActivePayClick(true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Stays null until the payment-day dialog calls onInit; getPaymentDay notifies only when it is
     * set.
     */
    private var dialogCB1: OnBaseCallback<BaseVo>? = null

    /**
     * First slider with slider_id "2", set in setPayActive; it stays null when there is none.
     */
    var dialogB: RechargeSlider? = null


    /**
     * Claims the payment-day reward. Nothing changes unless the server returns OK and the dialog
     * has registered its callback.
     */
    private fun getPaymentDay() {
        if (null != mViewModel) {
            mViewModel.getPaymentDaysPtb(object : OnBaseCallback<BaseVo>() {
                override fun onSuccess(data: BaseVo?) {
                    val callback = dialogCB1
                    if (data != null && data.isStateOK && callback != null) {
                        // Tells the dialog the claim succeeded, then sets the local amount to 0 so
                        // later dialogs show nothing left to claim.
                        callback.onSuccess(null)
                        PayDataHelper.getInstance().data?.payment_days_ptb_mount = .0f
                        vb.btnActive.text = "支付日活动 查看 >"
                    }
                }
            })
        }
    }

    /**
     * Rebuilds the shared payList1 from scratch on every call, so a reload does not add
     * duplicates.
     */
    private fun setPayData() {
        PayDataHelper.getInstance().payList1.clear()
        if (null != PayDataHelper.getInstance().data) {
            // The server's default_amount_index counts from 1 and PayDataHelper's index from 0: 3
            // becomes 2, and a missing value becomes 1 and then 0.
            PayDataHelper.getInstance().setDefaultIndex((PayDataHelper.getInstance().data?.default_amount_index ?: 1) - 1)
            PayDataHelper.getInstance().initRates(PayDataHelper.getInstance().data?.rateArr)
            // Replaces a null couponIntro with "".
            PayDataHelper.getInstance().couponIntro = PayDataHelper.getInstance().couponIntro ?: ""
            val paySort = PayDataHelper.getInstance().data?.paySort
            // When the build flag IS_REMOVE_P99 is on, pay type 6 is removed from paySort, which
            // changes the shared list held by PayDataHelper.
            if (paySort != null && AppBuildConfig.IS_REMOVE_P99 && paySort.contains(6)) {
                paySort.remove(6)
            }
            paySort?.let {
                // Keeps the server order and skips the promoted type and any type without a bean.
                // For example, paySort [3, 2, 6] with shouldRemovedPayType 2 and the flag off
                // gives the beans for 3 and 6.
                for (payType in it) {
                    if (payType != shouldRemovedPayType) PayDataHelper.getInstance().getPayTypeBean(payType)?.let { bean -> PayDataHelper.getInstance().payList1.add(bean) }
                }
            }
            mAllAdapter.setData(PayDataHelper.getInstance().payList1)
            mAllAdapter.notifyDataSetChanged()
            // Runs after the grid is filled and receives the whole store data object.
            PayDataHelper.getInstance().processCurrencyList(PayDataHelper.getInstance().data)
        }

        // Only the first payRecommendArr entry is used. It becomes the quick-pay row when
        // isSuccessPay() is 1 and its paytype is not 0; otherwise fastPayBean keeps its earlier
        // value and setFastPay is not called.
        PayDataHelper.getInstance().data?.payRecommendArr?.takeIf { it.isNotEmpty() }?.let {
            // 只显示一条
            val pl = it[0]
            if (pl.isSuccessPay() == 1 && (pl.paytype ?: 0) != 0) {
                PayDataHelper.getInstance().fastPayBean = PayDataHelper.getInstance().getPayTypeBean(it[0])
                setFastPay()
            }
        }
    }

    /**
     * Shows or hides the quick-pay row depending on whether fastPayBean exists and has a non-zero
     * payType.
     */
    private fun setFastPay() {
        vb.apply {
            if (PayDataHelper.getInstance().fastPayBean != null && (PayDataHelper.getInstance().fastPayBean?.payType ?: 0) != 0) {
                tvFast.visibility = View.VISIBLE
                qmuiRllFast.visibility = View.VISIBLE
                // The row is made visible before icon and name are read, so a null icon or name
                // leaves it visible with the listener not attached.
                ivFastIcon.setImageResource(PayDataHelper.getInstance().fastPayBean?.icon ?: return@apply)
                tvFastText.text = PayDataHelper.getInstance().fastPayBean?.name ?: return@apply
                qmuiRllFast.setOnClickListener {
                    // A bean with sub-channel id 0 and pay type 7 opens the pay-type dialog with
                    // argument 3; any other bean opens the pay dialog for that bean.
                    if ((PayDataHelper.getInstance().fastPayBean?.payTypeCodeId ?: 0) == 0 && (PayDataHelper.getInstance().fastPayBean?.payType ?: 0) == 7) {
                        PayDataHelper.getInstance().showPayTypeDlg(_mActivity, layoutInflater, 3)
                    } else PayDataHelper.getInstance().showPayDlg(_mActivity, layoutInflater, PayDataHelper.getInstance().fastPayBean ?: return@setOnClickListener)
                }
            } else {
                tvFast.visibility = View.GONE
                qmuiRllFast.visibility = View.GONE
                qmuiRllFast.setOnClickListener { }
            }
        }
    }


    /**
     * hasPop is set before super.pop() so that observers firing while the fragment is popped
     * already see it.
     */
    override fun pop() {
        hasPop = true
        super.pop()
    }

    /**
     * Hands the server's order data to a native payment SDK. Only types 3 and 2 are handled, and
     * any other type does nothing.
     */
    private fun doPay(payType: Int, baseBean: PayInfoVo) {
        if (baseBean.isStateOK) {
            if (isPop) return
            when (payType) {
                3 -> { //微信
                    // The WeChat result does not come back here; it arrives later in onEvent as
                    // WXPAY_EVENT_CODE.
                    WeChatPayInstance.getInstance().startPay(_mActivity, baseBean.data)
                }
                2 -> { //支付宝
                    val cb = object :
                        AbsAliPayCallback() {
                        // On success, logs the order amount, shows a toast and refreshes the user
                        // data so the new balance is loaded.
                        override fun onAliPaySuccess() {
                            AnalyticsHelper.payOrder(PayDataHelper.getInstance().mAmount)
                            ToastT.success(_mActivity, getS(R.string.zhifuchenggong))
                            onTopUpSuccess()
                        }

                        // A cancel also refreshes the user data; a failure only shows a toast.
                        override fun onCancel() {
                            ToastT.normal(_mActivity, getS(R.string.zhifuquxiao))
                            onTopUpSuccess()
                        }

                        override fun onFailure(resultStatus: String) {
                            ToastT.normal(_mActivity, getS(R.string.zhifushibai))
                        }
                    }
                    // The version check ignores case: "v1" uses pay and "v2" uses payV2. Any other
                    // version starts no payment and shows no message.
                    if ("v1".equals(baseBean.data.version, ignoreCase = true)) {
                        AliPayInstance.getInstance().pay(_mActivity, baseBean.data.pay_str, cb)
                    } else if ("v2".equals(baseBean.data.version, ignoreCase = true)) {
                        AliPayInstance.getInstance().payV2(_mActivity, baseBean.data.pay_str, cb)
                    }
                }
            }
        } else {
            ToastT.info(baseBean.msg)
        }
    }

    /**
     * Receives the WeChat payment result. For this event code, data is cast to WxPayCallBack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(eventCenter: EventCenter<*>?) {
        super.onEvent(eventCenter)
        if (null == eventCenter) return
        val code = eventCenter.eventCode
        if (code == WxPayReceiver.WXPAY_EVENT_CODE) {
            val wxPayCallBack = eventCenter.data as WxPayCallBack
            // return_code is compared without regard to case; only SUCCESS refreshes the user, and
            // codes other than the three listed are ignored.
            if ("SUCCESS".equals(wxPayCallBack.return_code, ignoreCase = true)) {
                ToastT.success(_mActivity, getS(R.string.zhifuchenggong))
                onTopUpSuccess()
            } else if ("FAIL".equals(wxPayCallBack.return_code, ignoreCase = true)) {
                ToastT.normal(_mActivity, getS(R.string.zhifushibai))
            } else if ("CANCEL".equals(wxPayCallBack.return_code, ignoreCase = true)) {
                ToastT.normal(_mActivity, getS(R.string.zhifuquxiao))
            }
        }
    }

    /**
     * After a relogin, the payment data and the header are reloaded for the new account.
     */
    override fun onUserReLogin() {
        super.onUserReLogin()
        onUserInfoUpdate()
    }

    private fun onTopUpSuccess() {
        refreshUser()
    }

    private fun refreshUser() {
        if (null != mViewModel) {
            mViewModel.refreshUserData()
        }
    }

    /**
     * Starts a payment for PayDataHelper's current pay type and amount; it does nothing when no
     * type is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recharge(e: PurchaseEvent) {
        val bean = PayDataHelper.getInstance().currentPayTypeBean ?: return
        val payType = bean.payType
        // Pay type 26 skips every later check and opens JPBindNewCardActivity when there is no
        // bound card, or JPPayActivity otherwise.
        if (payType == 26) {
            if (PayDataHelper.getInstance().data?.bank_list.isNullOrEmpty()) {
                JPBindNewCardActivity.launch(_mActivity)
            } else {
                JPPayActivity.launch(_mActivity)
            }
            return
        }
        // Sub-channel id; 0 when the bean has none.
        val paySubTypeId = PayDataHelper.getInstance().currentPayTypeBean?.payTypeCodeId ?: 0 //子渠道ID
        val isWeChatPay = (payType == 3)
        // A WeChat payment stops with a toast when BTUtils reports WeChat is not available.
        if (isWeChatPay && !BTUtils.isWeiXinAvailable(_mActivity)) {
            ToastT.payInfo(R.string.toast_wechat_not_install)
            return
        }
        // The amount must be above 0, except for sub-channel 301.
        if (paySubTypeId != 301 && PayDataHelper.getInstance().mAmount <= 0) return
        if (null == PayDataHelper.getInstance().currentPayTypeBean) {
            ToastT.payInfo(R.string.chuzhifangshichucuo)
            return
        }
        // checkLogin comes from the base class; it returns when it reports false.
        if (!checkLogin()) return
        // Payment also needs real-name certification, which opens in a separate activity through
        // FragmentHolderActivity.
        if (!UserInfoModel.getInstance().hasRealNameCertificate()) {
            val msg: String = BaseApp.getS(R.string.string_certification_tip_2)
            FragmentHolderActivity.startFragmentInActivity(
                _mActivity,
                CertificationFragment.newInstance(msg)
            )
            return
        }
        //防止多次点击
        val time = System.currentTimeMillis()
        // Repeat-click check: a click at 10000 ms is accepted and one at 12500 ms is rejected
        // because the gap is 2500, below 3000. lastClick changes only on accepted clicks, so
        // rejected clicks do not extend the wait.
        if (time - lastClick < 3000) {
            ToastT.payInfo(R.string.toast_dianjipingfan)
            return
        }
        lastClick = time
        // Shows the loading state; onAfter and the Gash request's onFinish switch back with
        // showSuccess.
        showLoading()
        // Reset before each order; it is set to true only when a Gash form post starts.
        PayDataHelper.getInstance().setGashLoading(false)
        if (null == mViewModel) {
            ToastT.payInfo(R.string.toast_store_jine)
            return
        }
        // The amount is sent as a string, and the wx and ali channel modes from the store data are
        // sent with it.
        mViewModel.payDo(PayDataHelper.wx_pay_type, PayDataHelper.ali_pay_type, payType, paySubTypeId, "" + PayDataHelper.getInstance().mAmount, PayDataHelper.getInstance().mCurrency,
            object : OnPayCallback() {
                // Native SDK path: PayDataHelper's dialogs close before doPay starts the SDK, and
                // a missing order body shows an error toast.
                override fun onCNPay(vo: PayInfoVo?) {
                    if (vo?.isStateOK == true) {
                        if (null != vo.data) {
                            PayDataHelper.getInstance().destroyDialogs()
                            doPay(payType, vo)
                        } else {
                            ToastT.payError(BaseApp.getS(R.string.zhifushujuyichang))
                        }
                    } else if (vo?.isStateIDCheck == true) {
                        val msg: String = _mActivity.resources.getString(R.string.string_certification_tip_2)
                        startFragment(CertificationFragment.newInstance(msg))
                    } else {
                        ToastT.payError(
                            vo?.msg ?: BaseApp.getS(R.string.weizhicuowu)
                        )
                    }
                }

                // Browser path: the pay URL and the BROWSER_STORE flag are written to MMKV just
                // before BrowserFragment opens with no arguments.
                override fun onURLPay(data: PayUrlVo?) {
                    if (null == data) return
                    if (data.isStateOK && data.data != null) {
                        PayDataHelper.getInstance().destroyDialogs()
                        val url = data.data?.pay_url
                        MMKV.defaultMMKV().encode("BROWSER_URL", url ?: "")
                        MMKV.defaultMMKV().encode("BROWSER_STORE", true)
                        start(BrowserFragment())
                    } else if (data.isStateIDCheck) {
                        val msg: String = _mActivity.resources.getString(R.string.string_certification_tip_2)
                        startFragment(CertificationFragment.newInstance(msg))
                    } else {
                        ToastT.payError(
                            data.msg ?: BaseApp.getS(R.string.weizhizhifuyichang)
                        )
                    }
                }

                // pay_url here holds an HTML page. Its form, found by id submit_form or else
                // submit_form_gash, gives the target from its action attribute and the payload
                // from its first child's value attribute.
                override fun onGashPay(data: PayUrlVo) {
                    if (data.isStateOK && data.data != null) {
                        val payUrl = data.data?.pay_url
                        var action = ""
                        var value = ""
                        val document = Jsoup.parse(payUrl ?: "")
                        // 从返回的表单中取出提交地址和参数
                        val form = document.getElementById("submit_form")
                            ?: document.getElementById("submit_form_gash")
                        if (form != null) {
                            action = form.attr("action")
                            value = form.child(0)?.attr("value") ?: ""
                        }
                        // If no form is found or either value is empty, nothing is posted and no
                        // message is shown.
                        if (action.isNotEmpty() && value.isNotEmpty()) {
                            PayDataHelper.getInstance().setGashLoading(true)
                            // Posts the payload as the "data" parameter. The response body is
                            // saved in ACache under "gash" and in MMKV as BROWSER_URL, with
                            // BROWSER_GASH set to "gash", before BrowserFragment opens.
                            OkGo.post<String>(action)
                                .params("data", value)
                                .execute(object : StringCallback() {
                                    override fun onSuccess(response: Response<String>?) {
                                        val body = response?.body() ?: return
                                        PayDataHelper.getInstance().destroyDialogs()
                                        ACache.get(_mActivity).put("gash", body)
                                        MMKV.defaultMMKV().encode("BROWSER_GASH", "gash")
                                        MMKV.defaultMMKV().encode("BROWSER_URL", body)
                                        MMKV.defaultMMKV().encode("BROWSER_STORE", true)
                                        start(BrowserFragment())
                                    }

                                    // A network error shows the Gash error toast; a success with a
                                    // null body only returns.
                                    override fun onError(response: Response<String>?) {
                                        super.onError(response)
                                        ToastT.payError(R.string.toast_gash_net_error)
                                    }

                                    // Runs after either success or error and switches the loading
                                    // view back to content.
                                    override fun onFinish() {
                                        super.onFinish()
                                        showSuccess()
                                    }
                                })
                        }
                    } else if (data.isStateIDCheck) {
                        val msg: String = _mActivity.resources.getString(R.string.string_certification_tip_2)
                        startFragment(CertificationFragment.newInstance(msg))
                    } else {
                        ToastT.payInfo(
                            data.msg ?: BaseApp.getS(R.string.weizhizhifuyichang)
                        )
                    }
                }

                // Switches the loading view back to content when the payDo request ends.
                override fun onAfter() {
                    super.onAfter()
                    showSuccess()
                }

                // H5 path: a non-OK response or an empty URL is ignored without a message.
                override fun onCNH5Pay(data: PayH5UrlVo?) {
                    if (null != data && data.isStateOK) {
                        val url = (data.data?.pay_url ?: "")
                        if (!TextUtils.isEmpty(url)) {
                            // schemeUrl and packageName are appended with "&", so pay_url is
                            // expected to already have a query string.
                            val uri =
                                Uri.parse(url + "&schemeUrl=sdk277sy&packageName=" + (BaseApp.mInstance.packageName ?: "com.game277.btgame"))
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            // Started from the application object, so the intent needs
                            // FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            BaseApp.mInstance.startActivity(intent)
                        }
                    }
                }

                // The message "empty_idcard" closes PayDataHelper's dialogs and opens real-name
                // certification; any other message is shown as an error toast.
                override fun onPayFailed(msg: String?) {
                    if (msg == "empty_idcard") {
                        PayDataHelper.getInstance().destroyDialogs()
                        val msg: String = _mActivity.resources.getString(R.string.string_certification_tip_2)
                        startFragment(CertificationFragment.newInstance(msg))
                    } else {
                        ToastT.payError(msg)
                    }
                }
            })
    }

    /**
     * Public entry that opens PayDataHelper's chooser for the given bean with this fragment's
     * activity and inflater.
     */
    fun onPayTypeChoose(bean: PayTypeBean) {
        PayDataHelper.getInstance().onPayTypeChoose(_mActivity, layoutInflater, bean)
    }

    /**
     * Opens the WSHelper connection with the user's uid, or -1 when no user is cached. A pending
     * isNeedShowDialog runs payComplete as if a PayEvent had arrived.
     */
    override fun onResume() {
        super.onResume()
        WSHelper.getHelper().openConnecting((UserInfoModel.getInstance().userInfo?.uid ?: -1))
        if (isNeedShowDialog) {
            payComplete(PayEvent(""))
        }
    }

    /**
     * Clears the pending-dialog flag and takes WSHelper offline.
     */
    override fun onDestroy() {
        super.onDestroy()
        isNeedShowDialog = false
        WSHelper.getHelper().offline()
    }

    /**
     * Shows PaySuccessDlg only when LAST_PAY_COMPLETE_TIME is 0 or was saved on a different day of
     * the year. For example, saved on day 120 with today 121, it stores now and shows the dialog;
     * saved earlier on day 121, it returns with isNeedShowDialog still set. Only the day of the
     * year is compared, not the year.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payComplete(e: PayEvent) {
        val time = MMKV.defaultMMKV().decodeLong("LAST_PAY_COMPLETE_TIME")
        val c = Calendar.getInstance()
        if (time > 0) {
            // Locale.setDefault changes the default locale for the whole process, not only for
            // this Calendar.
            Locale.setDefault(Locale.CHINESE)
            c.time = Date(time)
            val d = c[Calendar.DAY_OF_YEAR]
            val cur = System.currentTimeMillis()
            c.time = Date(cur)
            val d2 = c[Calendar.DAY_OF_YEAR]
            if (d != d2) {
                MMKV.defaultMMKV().encode("LAST_PAY_COMPLETE_TIME", cur)
            } else return
        } else {
            MMKV.defaultMMKV().encode("LAST_PAY_COMPLETE_TIME", System.currentTimeMillis())
        }
        // Uses whatever cacheDialogData has filled so far.
        PaySuccessDlg(_mActivity, adType, gameid, pkgName, coupon, url, pic, gv).show()
        isNeedShowDialog = false
    }

    companion object {
        fun newInstance() = RechargeFragment()
        fun newInstance(needTitle: Boolean): RechargeFragment {
            val fragment = RechargeFragment()
            val bundle = Bundle()
            bundle.putBoolean("needTitle", needTitle)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Static, so one value is shared by every instance; onResume reads it, and this class only
         * ever clears it.
         */
        var isNeedShowDialog: Boolean = false
    }

    override fun getStateEventKey(): Void? {
        return null
    }

    /**
     * true opens the payment-day dialog with dialogB and dialogCB, so the payment-day branch of
     * setPayActive must have run first; false opens the recommended-payment tips.
     */
    fun onActivePayClick(isPayDay: Boolean) {
        if (isPayDay) {
            PurchaseDialog()
                .showWednesdayActiveInfo(
                    this@RechargeFragment, _mActivity,
                    PayDataHelper.getInstance().data?.payment_days_ptb_mount ?: 0f,
                    dialogB, dialogCB
                )
        } else {
            PurchaseDialog()
                .showRecommendPayTypeTips(_mActivity)
        }
    }
}
