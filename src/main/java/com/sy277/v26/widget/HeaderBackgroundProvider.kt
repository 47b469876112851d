/*
 * Supplies the header info's getXz_bg value, untyped, fresh on every invocation.
 */
package com.sy277.v26.widget

import com.sy277.app.core.data.model.splash.SplashVo

internal class HeaderBackgroundProvider(
    private val ht: SplashVo.AppStyleVo.HeaderInfo
) : () -> Any? {
    override fun invoke(): Any? {
        return ht.getXz_bg()
    }
}
