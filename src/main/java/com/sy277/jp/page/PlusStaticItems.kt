/*
 * Builds the static cards of the Plus page as rounded white Compose cards, and opens Plus
 * fragments through FragmentHolderActivity. Both card items go through the private PlusCard, which
 * stacks a bold title over smaller lines. The benefits card and plusClick both start their
 * fragment on JPPlusActivity.activity.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.kefu.VIPWechatFragment
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.jp.C2
import com.sy277.jp.C9
import com.sy277.jp.JPPlusActivity
import com.sy277.jp.White

@Composable
private fun PlusCard(title: String, lines: List<String>, onClick: (() -> Unit)? = null) {
    // Modifier order matters. The outer padding spaces the card from the screen edge and the card
    // above. The background is drawn inside that padding, the click area covers only the white
    // card, and the last padding insets the text.
    Column(
        Modifier.padding(horizontal = 15.dp).padding(top = 10.dp).fillMaxWidth()
            .background(White, RoundedCornerShape(10.dp))
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }.padding(10.dp)
    ) {
        Text(title, color = C2, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // Each line gets its own Text with 6dp above it; an empty list leaves only the title, as
        // in plusStaticItem2.
        lines.forEach { Text(it, color = C9, fontSize = 13.sp, modifier = Modifier.padding(top = 6.dp)) }
    }
}

/** The benefits card; its VIP service opens the VIP WeChat page. */
@Composable
fun LazyItemScope.plusStaticItem1() {
    // The trailing lambda is PlusCard's onClick, which makes this the only clickable card here.
    PlusCard("会员特权", listOf("专属代金券", "每日福利", stringResource(R.string.vipkefu))) {
        FragmentHolderActivity.startFragmentInActivity(JPPlusActivity.activity, VIPWechatFragment())
    }
}

@Composable
fun LazyItemScope.plusStaticItem2() {
    // With no lines and no click handler, this card shows only its title and does not react to
    // taps.
    PlusCard("开通说明", emptyList())
}

/** Buy/renew: opens the purchase page with the plan held in PlusDialogHelper. */
internal fun plusClick() {
    // Nothing opens while JPPlusActivity.activity is null.
    JPPlusActivity.activity?.let {
        FragmentHolderActivity.startFragmentInActivity(it, PlusPurchaseFragment())
    }
}
