/*
 * Adds nullable data, a RankListVo holding three lists, to BaseVo.
 */
package com.sy277.app1.model.rank

import com.sy277.app.core.data.model.BaseVo

/** The rank page's answer. */
class RankDataVo : BaseVo() {
    var data: RankListVo? = null
}
