/*
 * Builds the store's two activity dialogs as plain AlertDialogs. The pay-day dialog hands its
 * claim flow to the caller through PDCallback. The caller receives a success callback from onInit
 * and sends the claim on onClick. Calling that callback then switches the dialog from claiming to
 * recharging.
 */
package com.sy277.v22.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.v25.data.PayDayLimitHelper

/** The store's activity dialogs: the pay-day reward and the recommend tips. */
class PurchaseDialog {

    interface PDCallback {
        /** The claim button was tapped. */
        fun onClick()

        /** Gives the callback that tells this dialog the claim succeeded; called before any onClick. */
        fun onInit(cb: OnBaseCallback<BaseVo>)

        /** The recharge button was tapped. */
        fun onRecharge()
    }

    /** While amount is above 0 the reward can be claimed; once claimed the dialog offers to recharge. */
    fun showWednesdayActiveInfo(f: RechargeFragment, a: FragmentActivity, amount: Float, slider: RechargeSlider?, cb: PDCallback) {
        val dlg = AlertDialog.Builder(a)
            .setTitle(slider?.title ?: "支付日活动")
            .setMessage(if (amount > 0) "支付日可领取 $amount 平台币" else "支付日奖励已领取")
            .setPositiveButton(if (amount > 0) "领取" else "去充值", null)
            .setNegativeButton("关闭", null)
            .show()
        // Read after show(). Setting a listener on the button itself keeps the dialog open when
        // claim is tapped.
        val btn = dlg.getButton(DialogInterface.BUTTON_POSITIVE)
        val recharge = View.OnClickListener {
            dlg.dismiss()
            cb.onRecharge()
        }
        if (amount > 0) {
            // onInit is called before the claim listener is set, keeping the rule that it comes
            // before any onClick.
            cb.onInit(object : OnBaseCallback<BaseVo>() {
                override fun onSuccess(data: BaseVo?) {
                    // The same dialog and button are reused: the message, label and listener all
                    // change in place.
                    dlg.setMessage("领取成功")
                    btn.text = "去充值"
                    btn.setOnClickListener(recharge)
                }
            })
            btn.setOnClickListener { cb.onClick() }
        } else {
            btn.setOnClickListener(recharge)
        }
    }

    fun showRecommendPayTypeTips(a: FragmentActivity) {
        AlertDialog.Builder(a)
            .setTitle("推荐优惠")
            .setMessage(PayDayLimitHelper.text)
            .setPositiveButton("知道了", null)
            .show()
    }
}
