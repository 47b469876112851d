/*
 * getPackageInfo throws when com.tencent.mm is absent, and the catch turns that into false.
 */
package com.sy277.app.utils

import android.content.Context

object BTUtils {
    /** Whether the WeChat app is installed. */
    @JvmStatic
    fun isWeiXinAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: Exception) {
        false
    }
}
