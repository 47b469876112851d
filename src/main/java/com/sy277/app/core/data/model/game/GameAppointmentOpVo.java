/*
 * BaseVo status plus data, whose coupon_info, when present, carries only a coupon name.
 */
package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseVo;

/** Answer of reserve: op is "reserve" or "cancel". */
public class GameAppointmentOpVo extends BaseVo {
    public DataBean data;

    public static class DataBean {
        public String op;
        public CouponInfo coupon_info;
    }

    public static class CouponInfo {
        public String coupon_name;
    }
}
