/*
 * Function object that, when invoked, requests coupon 3 with no membership check.
 */
package com.sy277.jp.page

import com.sy277.jp.vm.PlusJPVM

internal class PlusCouponThree(
    private val vm: PlusJPVM
) : () -> Unit {
    override fun invoke() {
        vm.getCoupon(3)
    }
}
