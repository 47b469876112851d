/*
 * startPay ignores its activity and order data and posts one EventCenter with WXPAY_EVENT_CODE and
 * a FAIL callback, so every page waiting for a pay result sees a failure. All callers share the
 * one instance returned by getInstance.
 */
package com.sy277.app.utils.pay

import android.app.Activity
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.ui.eventbus.WxPayCallBack
import com.sy277.app.receiver.WxPayReceiver
import org.greenrobot.eventbus.EventBus

/**
 * Stand-in for the WeChat pay SDK, which is not here: every order answers FAIL, so nothing is paid.
 */
class WeChatPayInstance {
    fun startPay(activity: Activity, data: PayInfoVo.DataBean) {
        EventBus.getDefault().post(EventCenter(WxPayReceiver.WXPAY_EVENT_CODE, WxPayCallBack("FAIL")))
    }

    companion object {
        private val instance = WeChatPayInstance()

        @JvmStatic
        fun getInstance() = instance
    }
}
