/*
 * BaseVo status with data whose pay_url is null until set.
 */
package com.sy277.app.core.data.model.pay

import com.sy277.app.core.data.model.BaseVo

class PayUrlVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        var pay_url: String? = null
    }
}
