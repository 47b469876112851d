/*
 * Function object that reads shared Compose state only when invoked, so one instance used as a
 * handler always sees the latest VIP level and selection.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableState
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.jp.JPPlusActivity
import com.sy277.jp.vm.PlusJPVM

/** Members claim the selected coupon; non-members are sent to the purchase page. */
internal class PlusCouponOrPurchase(
    private val vipLevel: MutableState<Int>,
    private val vm: PlusJPVM,
    private val isTop: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val vipLevel = vipLevel.value
        if (vipLevel > 0) {
            // isTop true requests coupon 1 and false requests coupon 2; for example, level 2 with
            // isTop false calls getCoupon(2).
            vm.getCoupon(if (isTop.value) 1 else 2)
        } else {
            // When JPPlusActivity.activity is null, nothing is launched and the call has no
            // effect.
            JPPlusActivity.activity?.let {
                FragmentHolderActivity.startFragmentInActivity(
                    it,
                    PlusPurchaseFragment()
                )
            }
        }
    }
}
