/*
 * showDlg shows the returning-user dialog and calls onClose on every dismissal, whether by its
 * button, back press or an outside tap. showNewDlg writes NEW_USER_COME_BACK to the default MMKV
 * before it builds its dialog, so the flag is set even if the dialog is never seen.
 */
package com.sy277.app1.core.view.dlg

import android.app.Activity
import android.app.AlertDialog
import com.sy277.app.R
import com.sy277.app1.model.main.OldUserBackVo
import com.tencent.mmkv.MMKV

/** The reward dialogs of the main screen: returning user (type 1) and new user (type 3). */
class OldUserBackDlgHelper {
    fun showDlg(activity: Activity, data: OldUserBackVo.DataBean, onClose: () -> Unit) {
        AlertDialog.Builder(activity).setTitle(R.string.huanyinghuigui).setMessage(R.string.huiguijiangliyifafang)
            .setPositiveButton(R.string.zhidaole, null).setOnDismissListener { onClose() }.show()
    }

    /** Shown once: NEW_USER_COME_BACK is kept so the main screen does not show it again. */
    fun showNewDlg(activity: Activity, data: OldUserBackVo.DataBean) {
        MMKV.defaultMMKV().encode("NEW_USER_COME_BACK", true)
        AlertDialog.Builder(activity).setTitle(R.string.xinyonghufuli).setMessage(R.string.xinrenjiangliyifafang)
            .setPositiveButton(R.string.zhidaole, null).show()
    }
}
