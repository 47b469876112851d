/*
 * List-item wrapper that reads the current values from its state holders and hands them to
 * PlusHeader, so any change to them recomposes this item.
 */
package com.sy277.jp.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sy277.app.core.data.model.user.UserInfoVo

@Composable
internal fun LazyItemScope.PlusScreenUserHeader(
    user: UserInfoVo.DataBean,
    vipLevel: MutableState<Int>,
    et: MutableState<Long>,
    etVip: MutableState<Long>
) {
    PlusHeader(user, vipLevel.value, et.value, etVip.value)
}
