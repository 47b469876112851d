/*
 * A view model for a VIP membership page that loads the center data, purchase records, coupon
 * claims and a daily VIP reward, and exposes the results as Compose state. Each method starts its
 * work through launch. The first three send an api-keyed map through JPApiHelper.apiCall, and the
 * last two post uid and token with OkGo. plusData fills data, vipLevel, et, etVip and isGetCoupon,
 * and also sets the pay fields of PlusDialogHelper. getPlusDay fills pd, which getPlusDayReward
 * reads, so with no pd loaded the reward path falls into showNotRewardDay.
 */
package com.sy277.jp.vm

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.isOk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlusJPVM : BaseJPVM() {
    val data = mutableStateOf<PlusPageDataVo?>(null)
    val pd = mutableStateOf<PlusDayBean?>(null)

    val isGetCoupon = mutableStateOf(false)

    // 0: none active, 1: end time still in the future, 2: vip end time still in the future
    val vipLevel = mutableStateOf(0)
    /**
     * End times in milliseconds: the server's seconds multiplied by 1000, or 0 when the user has
     * no vip record.
     */
    val et = mutableStateOf(0L)
    val etVip = mutableStateOf(0L)

    fun plusData() {
        launch {
            val map = newMap()
            map["api"] = "user_vip_center_v2"

            JPApiHelper.run {
                // A null result leaves every state field holding its previous value.
                apiCall<PlusPageDataVo>(map)?.let { rr ->
                    rr.data?.let { dataBean ->
                        this@PlusJPVM.isGetCoupon.value = (dataBean.get_ptb ?: 0) == 1

                        PlusDialogHelper.run {
                            pay_sort = dataBean.pay_sort ?: arrayListOf()
                            payRate = dataBean.rate_arr

                            // Only the fifth entry of amount_arr sets the dialog defaults; when
                            // amount_arr is null, type and rmb become 0 and day becomes 7.
                            val bean = dataBean.amount_arr?.get(4)
                            type = (bean?.vip_level ?: 0)
                            rmb = (bean?.total ?: 0)
                            day = (bean?.expiry_time ?: 7)
                        }

                        val userVip = dataBean.user_vip
                        val nowTime = System.currentTimeMillis()
                        this@PlusJPVM.etVip.value = (userVip?.endtime_vip ?: 0L) * 1000
                        this@PlusJPVM.et.value = (userVip?.endtime ?: 0L) * 1000

                        // etVip is tested first, so a future vip end time gives 2 even when et has
                        // passed. For example, etVip 0 and et one day ahead gives 1.
                        this@PlusJPVM.vipLevel.value = when {
                            this@PlusJPVM.etVip.value > nowTime -> 2
                            this@PlusJPVM.et.value > nowTime -> 1
                            else -> 0
                        }

                        // data is assigned after the level and end times, so a UI keyed on data
                        // reads values already computed from the same response.
                        this@PlusJPVM.data.value = dataBean
                    }
                }
            }
        }
    }

    fun plusRecord() {
        launch {
            val map = newMap()
            map["api"] = "user_vip_record"

            JPApiHelper.run {
                // A null result shows the no-record toast, but a result whose data is null shows
                // nothing; handleRecords runs on the main dispatcher.
                apiCall<List<Any>>(map)?.let {
                    it.data?.let { records ->
                        viewModelScope.launch(Dispatchers.Main) {
                            handleRecords(records)
                        }
                    }
                } ?: ToastUtils.showLong(BaseApp.getS(R.string.plus_no_record_tips))
            }
        }
    }

    /**
     * type is sent as the typeid string.
     */
    fun getCoupon(type: Int) {
        launch {
            val map = newMap()
            map["api"] = "get_vip_ptb"
            map["typeid"] = type.toString()

            JPApiHelper.run {
                apiCall<Any>(map)?.let { rr ->
                    if (isOk(rr)) this@PlusJPVM.isGetCoupon.value = true
                }
            }
        }
    }

    fun getPlusDay() {
        launch {
            // When no user is logged in, no request is sent and pd keeps its value.
            if(UserInfoModel.getInstance().isLogined){
                val uid = UserInfoModel.getInstance().userInfo.uid
                val token = UserInfoModel.getInstance().userInfo.token
                OkGo.post<String>("https://mob.vendor.example/index.php/VipActivity/init")
                    .params(mutableMapOf("uid" to uid.toString(),"token" to token))
                    .execute(object:StringCallback(){
                        override fun onSuccess(response: Response<String>?) {
                            // An empty body becomes "", for which Gson returns null, so pd is
                            // cleared.
                            val json = response?.body()?.toString() ?: ""
                            pd.value = Gson().fromJson(json, PlusDayBean::class.java)
                        }
                    })
            }
        }
    }

    fun getPlusDayReward(){
        launch {
            if(UserInfoModel.getInstance().isLogined) run {
                // The checks run in this order: not a reward day, then not VIP. Each shows its
                // dialog on the main dispatcher and returns from launch before any request is
                // sent.
                if(pd.value?.vip_day != 1){
                    viewModelScope.launch(Dispatchers.Main) {
                        showNotRewardDay()
                    }
                    return@launch
                }
                if(pd.value?.is_vip != 1){
                    viewModelScope.launch(Dispatchers.Main) {
                        showNotVip()
                    }
                    return@launch
                }
                val uid = UserInfoModel.getInstance().userInfo.uid
                val token = UserInfoModel.getInstance().userInfo.token
                OkGo.post<String>("https://mob.vendor.example/index.php/VipActivity/getPtb")
                    .params(mutableMapOf("uid" to uid.toString(),"token" to token))
                    .execute(object:StringCallback(){
                        override fun onSuccess(response: Response<String>?) {
                            val json = response?.body()?.toString() ?: ""
                            val vo = Gson().fromJson(json, BaseVo::class.java)
                            if(vo.isStateOK()){
                                viewModelScope.launch(Dispatchers.Main) {
                                    showRewardSuccess()
                                }
                                // A new copy with total "0.00" replaces pd, so the changed
                                // instance is seen by the state.
                                pd.value?.run {
                                    pd.value = copy(total = "0.00")
                                }
                            }else{
                                viewModelScope.launch(Dispatchers.Main) {
                                    showRewardFailure(vo)
                                }
                            }
                        }
                    })

            }
        }
    }


}
