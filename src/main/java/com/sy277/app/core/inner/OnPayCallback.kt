/*
 * RechargeViewModel.payDo reports through it: the kind method gets an accepted or real-name-check
 * answer, onPayFailed gets everything else, and onAfter follows.
 */
package com.sy277.app.core.inner

import com.sy277.app.core.data.model.pay.PayH5UrlVo
import com.sy277.app.core.data.model.pay.PayUrlVo
import com.sy277.app.core.data.model.user.PayInfoVo

/** The answer of a pay order, by its kind; onAfter follows every answer. */
abstract class OnPayCallback {
    /** An order for the WeChat or Alipay app. */
    abstract fun onCNPay(vo: PayInfoVo?)

    /** A pay page to open in the app's browser. */
    abstract fun onURLPay(data: PayUrlVo?)

    /** A pay page to open in the external browser. */
    abstract fun onCNH5Pay(data: PayH5UrlVo?)

    /** A gash form to post. */
    open fun onGashPay(data: PayUrlVo) {}

    /**
     * Gets the server's msg for a refused order, or the request's failure text; either may be
     * null.
     */
    abstract fun onPayFailed(msg: String?)

    open fun onAfter() {}
}
