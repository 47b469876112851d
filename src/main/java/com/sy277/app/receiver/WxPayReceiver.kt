/*
 * Holds only the constant that tags WeChat pay result events.
 */
package com.sy277.app.receiver

/** The WeChat pay result reaches the pages as EventCenter(WXPAY_EVENT_CODE, WxPayCallBack). */
object WxPayReceiver {
    const val WXPAY_EVENT_CODE = 0x2001
}
