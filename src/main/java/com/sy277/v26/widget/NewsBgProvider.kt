/*
 * Returns the header theme's news_bg value on each call, untyped.
 */
package com.sy277.v26.widget

import com.sy277.app.core.data.model.splash.SplashVo

internal class NewsBgProvider(private val ht: SplashVo.AppStyleVo.HeaderInfo): Function0<Any?>{
    override fun invoke(): Any? {
        return ht.news_bg
    }

}
