/*
 * Adds a nullable DataBean to BaseVo; type_id is a String, so checks compare "1" and "3" as text.
 */
package com.sy277.app1.model.main

import com.sy277.app.core.data.model.BaseVo

/** Returning-user reward: type_id "1" returning user, "3" new user; content is the reward page. */
class OldUserBackVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        var type_id: String? = null
        var content: String? = null
    }
}
