/*
 * Lays out one Plus plan tile inside the caller's ConstraintLayout as three texts placed by shared
 * constraint helpers. A null amount still renders, with the plus_normal label, ¥0 and 0天.
 */
package com.sy277.jp.page

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sy277.app.R
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.jp.C2
import com.sy277.jp.C9

/** A plan tile: the member type in the corner, the days above the price at the bottom. */
@Composable
internal fun ConstraintLayoutScope.PlusTileContent(amount: PlusPageDataVo.Amount?, big: Boolean) {
    // constrainAs needs the references created first, and days is placed relative to price.
    val (badge, price, days) = createRefs()
    // Only vip_level 2 picks plusvip; any other level or a null amount shows plus_normal.
    Text(
        stringResource(if (amount?.vip_level == 2) R.string.plusvip else R.string.plus_normal),
        Modifier.constrainAs(badge, ConstrainStartTop), color = C9, fontSize = 11.sp
    )
    Text(
        "¥${amount?.total ?: 0}", Modifier.constrainAs(price, ConstrainBottomParent),
        color = Gold, fontSize = if (big) 24.sp else 20.sp, fontWeight = FontWeight.Bold
    )
    Text(
        "${amount?.expiry_time ?: 0}天",
        Modifier.constrainAs(days, remember(price, big) { if (big) ConstrainAboveAnchor(price) else ConstrainAboveAnchorCenterParent(price) }),
        color = C2, fontSize = 15.sp, fontWeight = FontWeight.Bold
    )
}
