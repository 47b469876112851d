/*
 * Shows a privacy dialog that back press and outside taps cannot close, so the user must press a
 * button. The positive button writes true under DIALOG_USER_PRIVACY_POLICY in the default MMKV
 * before calling onAgree, and the negative one finishes the activity.
 */
package com.sy277.app1

import android.app.Activity
import android.app.AlertDialog
import com.sy277.app.R
import com.tencent.mmkv.MMKV

class PrivacyDialogHelper {
    /** Agreeing stores the choice (later starts skip the dialog) and goes on; disagreeing leaves. */
    fun showPrivacyDialog(activity: Activity, onAgree: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.yinsixieyi)
            .setMessage(R.string.yinsixieyi_neirong)
            .setCancelable(false)
            .setPositiveButton(R.string.tongyi) { _, _ ->
                MMKV.defaultMMKV().encode("DIALOG_USER_PRIVACY_POLICY", true)
                onAgree()
            }
            .setNegativeButton(R.string.butongyi) { _, _ -> activity.finish() }
            .show()
    }
}
