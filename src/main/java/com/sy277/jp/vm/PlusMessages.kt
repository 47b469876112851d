/*
 * Top-level helpers that turn Plus-page results into toasts, using ToastUtils and string resources
 * from BaseApp, plus one dialog that lists purchase records.
 */
package com.sy277.jp.vm

import android.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.jp.JPPlusActivity

/** Lists the purchase records (each record's values on one line); none gives the no-record toast. */
fun handleRecords(records: List<Any>) {
    if (records.isEmpty()) {
        ToastUtils.showLong(BaseApp.getS(R.string.plus_no_record_tips))
        return
    }
    // A Map record prints its values joined by two spaces, in the map's own order; any other
    // record prints its toString.
    val lines = records.map { (it as? Map<*, *>)?.values?.joinToString("  ") ?: it.toString() }
    JPPlusActivity.activity?.let {
        // No dialog appears while JPPlusActivity.activity is null, and tapping an item only closes
        // the dialog.
        AlertDialog.Builder(it).setTitle(R.string.goumaijilu).setItems(lines.toTypedArray(), null).show()
    }
}

fun showNotRewardDay() {
    ToastUtils.showShort(BaseApp.getS(R.string.plus_not_reward_day))
}

fun showNotVip() {
    ToastUtils.showShort(BaseApp.getS(R.string.ninweikaitongplushuiyuan))
}

fun showRewardSuccess() {
    ToastUtils.showShort(BaseApp.getS(R.string.plus_reward_success))
}

fun showRewardFailure(vo: BaseVo) {
    // The server's msg is shown exactly as received.
    ToastUtils.showShort(vo.msg)
}
