/*
 * Selection handler that copies the plan at index 1 into PlusDialogHelper (level, price, expiry
 * days) and stores 1 in the shared selection state.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableState
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.model.plus.PlusPageDataVo

class SelectAmount1Action(
    private val plusData: MutableState<PlusPageDataVo?>,
    private val select: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // If the data, list or entry is null, the helper gets type 0, price 0 and 7 days.
        PlusDialogHelper.setType(plusData.value?.amount_arr?.get(1)?.vip_level ?: 0)
        PlusDialogHelper.setRmb(plusData.value?.amount_arr?.get(1)?.total ?: 0)
        PlusDialogHelper.setDay(plusData.value?.amount_arr?.get(1)?.expiry_time ?: 7)
        select.value = 1
    }
}
