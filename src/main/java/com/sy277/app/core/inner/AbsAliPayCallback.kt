/*
 * The outcomes an Alipay order reports; AliPayInstance only ever calls onCancel.
 */
package com.sy277.app.core.inner

abstract class AbsAliPayCallback {
    abstract fun onAliPaySuccess()

    abstract fun onCancel()

    abstract fun onFailure(resultStatus: String)
}
