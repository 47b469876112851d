/*
 * Draws the lower part of the Plus page as a ConstraintLayoutScope extension whose content is a
 * plain Column. The caller owns every MutableState flag, and each tab and choice hands its flag to
 * callbacks such as PlusSetIsLeftTrue. Reading each .value here makes Compose redraw when a flag
 * changes. Button taps go to action objects built from vm and those states.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.jp.C2
import com.sy277.jp.C9
import com.sy277.jp.RCS7
import com.sy277.jp.white
import com.sy277.jp.vm.PlusJPVM

/**
 * An opaque ARGB accent used below for the choice borders and the button fills.
 */
internal val Gold = Color(0xFFDC8D0B)

/** The coupons tab (coupon 1 or 2 by choice, coupon 3) and the daily-reward tab. */
@Composable
internal fun ConstraintLayoutScope.PlusScreenConstraintContent(
    isLeft: MutableState<Boolean>,
    vipLevel: MutableState<Int>,
    isTop: MutableState<Boolean>,
    isGetPtb: MutableState<Boolean>,
    vm: PlusJPVM,
    plusDay: PlusDayBean?
) {
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        Row {
            // Both tabs read the same flag, one of them negated, so exactly one tab is highlighted
            // at a time.
            PlusTab("会员代金券", isLeft.value, PlusSetIsLeftTrue(isLeft))
            PlusTab("每日福利", !isLeft.value, PlusSetIsLeftFalse(isLeft))
        }
        // Only the chosen branch is composed, so the other tab's texts and click actions leave the
        // tree entirely.
        if (isLeft.value) {
            PlusChoice("代金券一", isTop.value, PlusSetIsTopTrue(isTop))
            PlusChoice("代金券二", !isTop.value, PlusSetIsTopFalse(isTop))
            // PlusCouponOrPurchase receives vipLevel, vm and isTop; only the label depends on
            // isGetPtb.
            PlusButton(if (isGetPtb.value) "已领取" else "领取", PlusCouponOrPurchase(vipLevel, vm, isTop))
            Text("代金券三", color = C2, fontSize = 14.sp, modifier = Modifier.padding(vertical = 8.dp))
            PlusButton("领取", PlusCouponThree(vm))
        } else {
            // A null plusDay or a null total shows "0.00". A total of "12.50" appears as given,
            // since total is already a String.
            Text("今日可领：${plusDay?.total ?: "0.00"}", color = C2, fontSize = 14.sp, modifier = Modifier.padding(vertical = 8.dp))
            PlusButton("领取", PlusDayRewardAction(vm))
        }
    }
}

@Composable
private fun PlusTab(text: String, on: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is tappable too. The selected tab is 17sp
    // and the other tab is 16sp.
    Text(
        text, Modifier.clickable(onClick = onClick).padding(end = 20.dp, bottom = 8.dp),
        color = if (on) C2 else C9, fontSize = if (on) 17.sp else 16.sp, fontWeight = FontWeight.Bold
    )
}

@Composable
private fun PlusChoice(text: String, on: Boolean, onClick: () -> Unit) {
    // border comes before clickable and the inner 10dp padding, so that padding sits inside the
    // border and the whole bordered box takes taps.
    Text(
        text, Modifier.padding(vertical = 4.dp).fillMaxWidth()
            .border(if (on) 2.dp else 0.5.dp, Gold, RCS7).clickable(onClick = onClick).padding(10.dp),
        color = C2, fontSize = 14.sp
    )
}

@Composable
private fun PlusButton(text: String, onClick: () -> Unit) {
    // The order is background, then clickable, then padding, so the rounded gold fill and the tap
    // area both include the 16dp by 6dp padding.
    Text(
        text, Modifier.padding(vertical = 4.dp).background(Gold, RCS7).clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        color = white, fontSize = 13.sp
    )
}
