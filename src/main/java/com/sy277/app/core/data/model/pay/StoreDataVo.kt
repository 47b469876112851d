/*
 * Store answer read field by field. Nearly every property is nullable and stays null when absent,
 * so readers must check each one.
 */
package com.sy277.app.core.data.model.pay

import com.sy277.app.core.data.model.BaseVo

/** The store's pay data: pay types, activities, amounts and rates. */
class StoreDataVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        var is_cn_ip: Int? = null
        var paypalShow: Int? = null
        var wx_pay_type: String? = null
        var ali_pay_type: String? = null
        var recommend_ex: List<RecommendEx>? = null
        var ad_list: List<Ad>? = null
        var recommend_text: String? = null
        var slider_ex: List<RechargeSlider>? = null
        /**
         * Non-null, starting at 0 when the answer omits it.
         */
        var payment_days_ptb_mount: Float = 0f
        var default_amount_index: Int? = null
        /** Currency code -> rate to the platform coin, in the server's order. */
        var rateArr: LinkedHashMap<String, Float>? = null
        var paySort: MutableList<Int>? = null
        var payRecommendArr: List<PayRecommend>? = null
        /**
         * Untyped entries; Gson fills them with generic maps or primitives.
         */
        var bank_list: List<Any>? = null
    }

    class RecommendEx {
        var num_id: Int? = null
        var paytype_1: Int? = null
        var paytype_2: Int? = null
    }

    class Ad {
        var page_type: String? = null
        var jump_target: String? = null
        var content: String? = null
        var pic: String? = null
    }

    class PayRecommend {
        var paytype: Int? = null
        var pay_type_code_id: Int? = null
        private var is_success_pay: Int? = null
        /**
         * Gives 0 when the flag is absent, while the raw field stays private.
         */
        fun isSuccessPay(): Int = is_success_pay ?: 0
    }
}
