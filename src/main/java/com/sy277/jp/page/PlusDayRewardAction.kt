/*
 * Function object that requests the daily reward from the shared view model.
 */
package com.sy277.jp.page

import com.sy277.jp.vm.PlusJPVM

internal class PlusDayRewardAction(
    private val vm: PlusJPVM
) : () -> Unit {
    override fun invoke() {
        vm.getPlusDayReward()
    }
}
