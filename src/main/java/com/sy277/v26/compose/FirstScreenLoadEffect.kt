package com.sy277.v26.compose

import com.sy277.v26.vm.NewGameViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 首次加载: loads the current page of the first-launch list.
 */
internal fun FirstScreenLoadEffect(vm: NewGameViewModel): suspend CoroutineScope.() -> Unit = { vm.xysf() }
