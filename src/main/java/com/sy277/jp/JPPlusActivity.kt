/*
 * Runs the Plus centre as a Compose activity. The companion's activity field holds the live
 * instance from onCreate until onDestroy.
 */
package com.sy277.jp

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.sy277.jp.page.PlusScreen

/** Hosts the Plus centre; the static handle lets the page's clicks open screens and finish it. */
class JPPlusActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContent, so activity is already non-null when PlusScreen is first
        // composed.
        activity = this
        setContent { PlusScreen() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared on destroy, so any code reading activity must expect null once the page is gone.
        activity = null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var activity: JPPlusActivity? = null

        fun jump(context: Context) {
            // Starts JPPlusActivity with an explicit intent that carries no extras.
            context.startActivity(Intent(context, JPPlusActivity::class.java))
        }
    }
}
