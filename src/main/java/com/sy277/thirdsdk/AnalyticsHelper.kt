/*
 * Writes each privacy choice and pay-order amount to the Android log under the tag
 * AnalyticsHelper; @JvmStatic lets Java callers skip INSTANCE.
 */
package com.sy277.thirdsdk

import android.util.Log

/**
 * Stand-in for the analytics SDK: records nothing but a log line.
 */
object AnalyticsHelper {
    @JvmStatic
    fun onPrivacy(agree: Int) {
        Log.i("AnalyticsHelper", "onPrivacy $agree")
    }

    @JvmStatic
    fun payOrder(amount: Any?) {
        Log.i("AnalyticsHelper", "payOrder $amount")
    }
}
