/*
 * Asks for privacy consent in a dialog that can't be cancelled. Agreeing stores
 * DIALOG_USER_PRIVACY_POLICY as true in MMKV's default store and then calls onUse. Refusing
 * finishes the hosting activity.
 */
package com.sy277.v23

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.sy277.app.R
import com.tencent.mmkv.MMKV

/** Privacy dialog whose refusal exits the app. */
class CanExitPrivacyDialog(context: Context, listener: ExitOrUseListener) : AlertDialog(context) {
    fun interface ExitOrUseListener {
        fun onUse()
    }

    init {
        setTitle(R.string.yinsixieyi)
        setMessage(context.getString(R.string.yinsixieyi_neirong))
        // Back presses and outside taps can't close it, so one of the two buttons has to be
        // chosen.
        setCancelable(false)
        setButton(BUTTON_POSITIVE, context.getString(R.string.tongyi)) { _, _ ->
            MMKV.defaultMMKV().encode("DIALOG_USER_PRIVACY_POLICY", true)
            listener.onUse()
        }
        // Finishes only when the context is an Activity; otherwise refusing just closes the
        // dialog.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.butongyi)) { _, _ -> (context as? Activity)?.finish() }
    }
}
