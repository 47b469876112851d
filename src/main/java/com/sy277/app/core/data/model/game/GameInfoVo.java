/*
 * Game record shared by list and detail answers. Its methods derive what to show from the discount
 * fields, with the flash discount taking priority.
 */
package com.sy277.app.core.data.model.game;

import com.sy277.app1.model.main.recommend.CouponInfoVo;

import java.util.List;

/**
 * One game as the lists and the detail answer carry it.
 */
public class GameInfoVo {
    public int gameid;
    /** 1 = BT game, 3 = H5 game. */
    public int game_type;
    public String gamename_a;
    public String gamename_b;
    public String gameicon;
    public String pic;
    public String genre_str;
    public String game_summary;
    public String game_download_url;
    public String client_package_name;
    /** Discount in 折; 0 or 10 and above means none. */
    public float discount;
    public float flash_discount;
    public int has_coupon;
    public GameLabelsBean first_label;
    public List<GameLabelsBean> game_labels;
    public List<NewsBean> newslist;
    public List<CouponInfoVo> coupon_list;

    /** 2 = flash discount, 1 = discount, 0 = none. */
    public int showDiscount() {
        // Only values strictly between 0 and 10 count. For example, flash 0 with discount 4.5
        // gives 1, and flash 3 gives 2 whatever the discount is.
        if (flash_discount > 0 && flash_discount < 10) return 2;
        if (discount > 0 && discount < 10) return 1;
        return 0;
    }

    /** The discount shown (flash first), e.g. "4.5". */
    public String getDiscount1() {
        float d = showDiscount() == 2 ? flash_discount : discount;
        // Whole values drop the decimal: 5.0 gives "5" and 4.5 stays "4.5". When no discount is
        // shown, the plain discount is printed, e.g. "0".
        return d == (int) d ? String.valueOf((int) d) : String.valueOf(d);
    }

    public boolean isHasCoupon() {
        // Only exactly 1 counts as having coupons.
        return has_coupon == 1;
    }

    public static class GameLabelsBean {
        public String label_name;
        /** Chip colour, e.g. "#FF8A00". */
        public String bgcolor;
    }

    public static class NewsBean {
        public String id;
        public String title;
        /** Kind of the news, e.g. 攻略. */
        public String title2;
        public String url;
    }
}
