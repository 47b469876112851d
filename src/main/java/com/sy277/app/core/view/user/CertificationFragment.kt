/*
 * Shows the msg argument as a padded text line under the page title; newInstance is the only place
 * that sets it.
 */
package com.sy277.app.core.view.user

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.sy277.app.R
import com.sy277.v21.ui.TitlePageFragment

/** The real-name page, with the tip that sent the user here. */
class CertificationFragment : TitlePageFragment(R.string.shimingrenzheng) {
    override fun initView(state: Bundle?) {
        super.initView(state)
        rootView.findViewById<LinearLayout>(R.id.ll_content_layout).addView(TextView(_mActivity).apply {
            // Null arguments or a missing msg leave the line empty.
            text = arguments?.getString("msg")
            // Raw pixels, not dp, so the gap shrinks on denser screens.
            setPadding(36, 36, 36, 36)
        })
    }

    companion object {
        fun newInstance(msg: String) = CertificationFragment().apply { arguments = Bundle().apply { putString("msg", msg) } }
    }
}
