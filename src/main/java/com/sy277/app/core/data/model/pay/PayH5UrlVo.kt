/*
 * BaseVo status plus data reusing PayUrlVo.DataBean, so it carries a pay_url.
 */
package com.sy277.app.core.data.model.pay

import com.sy277.app.core.data.model.BaseVo

class PayH5UrlVo : BaseVo() {
    var data: PayUrlVo.DataBean? = null
}
