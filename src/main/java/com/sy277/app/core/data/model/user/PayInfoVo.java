/*
 * The answer type for Alipay (2) and WeChat (3) app orders, which RechargeViewModel passes to
 * onCNPay.
 */
package com.sy277.app.core.data.model.user;

import com.sy277.app.core.data.model.BaseVo;

/** An order for the WeChat or Alipay app. */
public class PayInfoVo extends BaseVo {
    public DataBean data;

    public static class DataBean {
        public String version;
        public String pay_str;
    }
}
