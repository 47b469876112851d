package com.sy277.app.core.ui.eventbus

/** WeChat pay result: SUCCESS, FAIL or CANCEL. */
class WxPayCallBack(var return_code: String? = null)
