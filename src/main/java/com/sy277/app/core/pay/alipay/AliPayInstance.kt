/*
 * One shared instance, reached through getInstance, answers both pay and payV2 at once by calling
 * the callback's onCancel on the caller's thread.
 */
package com.sy277.app.core.pay.alipay

import android.app.Activity
import com.sy277.app.core.inner.AbsAliPayCallback

/**
 * Stand-in for the Alipay SDK, which is not here: every order answers that the user cancelled, so
 * nothing is paid.
 */
class AliPayInstance {
    fun pay(activity: Activity, payStr: String, cb: AbsAliPayCallback) {
        cb.onCancel()
    }

    fun payV2(activity: Activity, payStr: String, cb: AbsAliPayCallback) {
        cb.onCancel()
    }

    /**
     * Created when the companion loads; JvmStatic lets Java call getInstance statically.
     */
    companion object {
        private val instance = AliPayInstance()

        @JvmStatic
        fun getInstance() = instance
    }
}
