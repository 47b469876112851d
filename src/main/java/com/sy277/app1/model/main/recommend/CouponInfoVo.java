/*
 * Holds one public int coupon_id, which is 0 until assigned.
 */
package com.sy277.app1.model.main.recommend;

public class CouponInfoVo {
    public int coupon_id;
}
