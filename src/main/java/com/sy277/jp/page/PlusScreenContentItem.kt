/*
 * Renders one item of a lazy list as a padded, full-width white card with rounded corners. The
 * card holds the constraint-based content and passes the shared state holders along unchanged.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.jp.White
import com.sy277.jp.vm.PlusJPVM

@Composable
internal fun LazyItemScope.PlusScreenContentItem(
    isLeft: MutableState<Boolean>,
    vipLevel: MutableState<Int>,
    isTop: MutableState<Boolean>,
    isGetPtb: MutableState<Boolean>,
    vm: PlusJPVM,
    plusDay: MutableState<PlusDayBean?>
) {
    // Padding comes before the background, so the white card is inset 15dp horizontally and 10dp
    // vertically from the item's edges instead of filling them.
    ConstraintLayout(
        Modifier
            .padding(horizontal = 15.dp)
            .padding(vertical = 10.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = White, shape = RoundedCornerShape(10.dp))
    ) {
        // plusDay is read here, so this item recomposes when it changes; the content receives the
        // bean itself, which may be null.
        PlusScreenConstraintContent(
            isLeft,
            vipLevel,
            isTop,
            isGetPtb,
            vm,
            plusDay.value
        )
    }
}
