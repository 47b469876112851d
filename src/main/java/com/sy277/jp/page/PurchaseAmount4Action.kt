/*
 * Click handler that copies the plan at index 4 of the shared page data into PlusDialogHelper and
 * then opens the purchase screen. The helper values are set first because PlusPurchaseFragment is
 * created with no arguments.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableState
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.jp.JPPlusActivity

class PurchaseAmount4Action(private val plusData: MutableState<PlusPageDataVo?>) : () -> Unit {
    override fun invoke() {
        // If the page data, its amount list or the entry is null, type and price fall back to 0
        // and days to 7.
        PlusDialogHelper.setType(plusData.value?.amount_arr?.get(4)?.vip_level ?: 0)
        PlusDialogHelper.setRmb(plusData.value?.amount_arr?.get(4)?.total ?: 0)
        PlusDialogHelper.setDay(plusData.value?.amount_arr?.get(4)?.expiry_time ?: 7)
        // Nothing is launched while JPPlusActivity.activity is null.
        JPPlusActivity.activity?.let { activity ->
            FragmentHolderActivity.startFragmentInActivity(
                activity,
                PlusPurchaseFragment()
            )
        }
    }
}
