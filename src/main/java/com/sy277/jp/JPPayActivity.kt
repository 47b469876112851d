package com.sy277.jp

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.sy277.app.R

/**
 * Reuses the parent page with the yinhangkazhifu title; this launch starts the subclass, not the
 * parent.
 */
class JPPayActivity : JPBindNewCardActivity(R.string.yinhangkazhifu) {
    companion object {
        fun launch(a: FragmentActivity) {
            a.startActivity(Intent(a, JPPayActivity::class.java))
        }
    }
}
