/*
 * Read by BaseFragment.appJump, which does nothing when either property is null. ParamBean's ids
 * default to 0, and toJumpInfoBean returns the same instance.
 */
package com.sy277.app.core.data.model.jump

/**
 * A jump target: page_type "gameinfo" opens the game in param, a page_type containing "url" opens
 * param's target_url.
 */
class AppBaseJumpInfoBean(val page_type: String?, val param: ParamBean?) {

    class ParamBean {
        var gameid = 0
        var game_type = 0
        var target_url: String? = null

        fun toJumpInfoBean(): ParamBean = this
    }
}
