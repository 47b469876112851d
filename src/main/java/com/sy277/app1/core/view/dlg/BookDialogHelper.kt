/*
 * Builds two plain AlertDialogs. The cancel check calls cb only from the confirm button; the other
 * button just closes it. The success dialog shows gamename_a, or nothing when that is null; a
 * second line naming the coupon is added only when couponName is not empty, because the
 * if-expression is the whole right operand of the plus.
 */
package com.sy277.app1.core.view.dlg

import android.app.Activity
import android.app.AlertDialog
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameAppointmentListVo

/** The reservation dialogs: confirm a cancel, and tell a reservation succeeded. */
class BookDialogHelper {

    fun showUnBookCheckDialog(activity: Activity, cb: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.quedingquxiaoyuyue)
            .setNegativeButton(R.string.quxiao, null)
            .setPositiveButton(R.string.queding) { _, _ -> cb() }
            .show()
    }

    fun showBookNewOkayDialog(activity: Activity, item: GameAppointmentListVo.DataBean, couponName: String) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.yuyuechenggong)
            .setMessage(
                (item.gamename_a ?: "") +
                    if (couponName.isEmpty()) "" else "\n" + activity.getString(R.string.huodedaijinquan, couponName)
            )
            .setPositiveButton(R.string.queding, null)
            .show()
    }
}
