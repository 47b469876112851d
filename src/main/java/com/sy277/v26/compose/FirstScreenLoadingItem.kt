package com.sy277.v26.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.sy277.v26.vm.NewGameViewModel

/**
 * 首屏加载指示器
 */
internal fun FirstScreenLoadingItem(
    vm: NewGameViewModel
): @Composable LazyItemScope.() -> Unit = {
    LoadingIndicator()
    // 首次加载
    LaunchedEffect(Unit, FirstScreenLoadEffect(vm))
}
