/*
 * Every field is mutable and null by default. amount_arr lists the plans, user_vip holds the end
 * times, and vip_count is the member count on the plan card. rate_arr is typed Any.
 */
package com.sy277.app1.model.plus

/** data of user_vip_center_v2 */
class PlusPageDataVo {
    var get_ptb: Int? = null
    var pay_sort: List<String>? = null
    var rate_arr: Any? = null
    var amount_arr: List<Amount>? = null
    var user_vip: UserVip? = null
    var vip_count: Int? = null

    /** one plan: member type, price and days */
    class Amount {
        var vip_level: Int? = null
        var total: Int? = null
        var expiry_time: Int? = null
    }

    /** end times in seconds */
    class UserVip {
        var endtime_vip: Long? = null
        var endtime: Long? = null
    }
}
