/*
 * Wraps the store's requests. From the pay type and pay ways, payDo picks which answer class to
 * parse and which OnPayCallback method gets it, and order maps the generic request hooks onto that
 * callback.
 */
package com.sy277.app.core.vm.pay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.pay.PayH5UrlVo
import com.sy277.app.core.data.model.pay.PayUrlVo
import com.sy277.app.core.data.model.pay.StoreDataVo
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.model.UserInfoModel

class RechargeViewModel(application: Application) : AndroidViewModel(application) {
    private val repo = BaseRepository()

    /** The store's pay types, activities and rates. */
    fun getPayData(cb: OnBaseCallback<StoreDataVo>) {
        repo.request(mapOf("api" to "store_pay_data"), StoreDataVo::class.java, cb)
    }

    /** Claims the pay-day reward. */
    fun getPaymentDaysPtb(cb: OnBaseCallback<BaseVo>) {
        repo.request(mapOf("api" to "payment_days_ptb"), BaseVo::class.java, cb)
    }

    /** Reloads the user; holding it tells every listener of the user-refresh event. */
    fun refreshUserData() {
        // Only an OK answer with a user reaches UserInfoModel; failures are silent.
        repo.request(mapOf("api" to "userinfo"), UserInfoVo::class.java, object : OnBaseCallback<UserInfoVo>() {
            override fun onSuccess(vo: UserInfoVo?) {
                if (vo != null && vo.isStateOK && vo.data != null) UserInfoModel.getInstance().login(vo.data)
            }
        })
    }

    /**
     * Makes an order. The kind of answer follows the pay type: an app order for Alipay (2) and
     * WeChat (3), or their H5 page when their pay way is "h5"; a gash form for 8; a pay page for the
     * others. A refused answer (other than the real-name check) comes to onPayFailed.
     */
    fun payDo(wxPayType: String, aliPayType: String, payType: Int, paySubTypeId: Int, amount: String, currency: String, cb: OnPayCallback) {
        // Every value goes as a string, and both pay ways are sent whatever the pay type.
        val params = mapOf(
            "api" to "pay", "paytype" to "$payType", "paytype_code_id" to "$paySubTypeId",
            "amount" to amount, "currency" to currency, "wx_pay_type" to wxPayType, "ali_pay_type" to aliPayType
        )
        // Example: payType 3 with wxPayType "h5" gives true; payType 2 checks aliPayType instead;
        // any other type gives false.
        val h5 = if (payType == 3) wxPayType == "h5" else payType == 2 && aliPayType == "h5"
        // Order matters: 8 is checked first, then h5, then the app order. payType 3 with "app"
        // parses PayInfoVo for onCNPay; payType 5 parses PayUrlVo for onURLPay.
        when {
            // A null gash answer calls nothing but onAfter.
            payType == 8 -> order(params, PayUrlVo::class.java, cb) { it?.let(cb::onGashPay) }
            h5 -> order(params, PayH5UrlVo::class.java, cb) { cb.onCNH5Pay(it) }
            payType == 2 || payType == 3 -> order(params, PayInfoVo::class.java, cb) { cb.onCNPay(it) }
            else -> order(params, PayUrlVo::class.java, cb) { cb.onURLPay(it) }
        }
    }

    private fun <T : BaseVo> order(params: Map<String, String>, type: Class<T>, cb: OnPayCallback, onKind: (T?) -> Unit) {
        repo.request(params, type, object : OnBaseCallback<T>() {
            override fun onSuccess(vo: T?) {
                // A null answer and a real-name-check answer both reach the kind method; only a
                // non-null answer that is neither OK nor the ID check counts as a failure.
                if (vo != null && !vo.isStateOK && !vo.isStateIDCheck) cb.onPayFailed(vo.msg) else onKind(vo)
            }

            override fun onFailure(msg: String?) {
                cb.onPayFailed(msg)
            }

            // Runs after success or failure, so the caller's onAfter follows every answer.
            override fun onAfter() {
                cb.onAfter()
            }
        })
    }
}
