/*
 * Shows a three-page horizontal pager of new-game content under a status bar, a title bar and a
 * row of three tabs. The selected index lives in the view model's `index` state, which seeds the
 * pager's starting page. A tab tap writes that index and then scrolls the pager. A coroutine
 * collects the pager's current page and writes it back, so swiping also moves the tab highlight.
 * The page count and the tab positions 0 to 2 must stay aligned.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class)

package com.sy277.v26.compose

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.sy277.jp.CMain
import com.sy277.jp.component.StatusBar
import com.sy277.jp.component.TitleBar
import com.sy277.v26.vm.NewGameViewModel
import kotlinx.coroutines.launch

@Composable
fun NewGamePage(model: NewGameViewModel = viewModel()) {
    // Remembering the view model's state object keeps one shared holder across recompositions, and
    // `Tabs` writes to this same object.
    val state = remember {
        model.index
    }
    // The initial page comes from the stored index, so an index of 2 opens the pager on its third
    // page.
    val pagerState = rememberPagerState(state.value)
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StatusBar()
        TitleBar("新游", {
            // The back action closes the screen only when the context is an `Activity`; for any
            // other context the tap does nothing.
            if (context is Activity) context.finish()
        })
        Tabs(state, pagerState)
        // The count of 3 has to match the three tabs, because each tab index is used directly as a
        // page number.
        HorizontalPager(3, Modifier.fillMaxSize(), pagerState, content = newGamePagerContent)
    }
    // Keyed on `pagerState`, this collector starts once for that pager and writes every change of
    // `currentPage`, from a swipe or a tab scroll alike, into the shared index.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect {
                model.index.value = it
            }
    }
}

@Composable
fun Tabs(index: MutableState<Int>, pagerState: PagerState) {
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .border(0.5.dp, Color(0xFFEEEEEE)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Tab(Modifier.weight(1f), "新游预约", index.value == 0, {
            index.value = 0
            // `scrollToPage` suspends, so it runs in the remembered scope. The index is set first,
            // so the highlight moves before the scroll completes.
            coroutineScope.launch {
                pagerState.scrollToPage(0)
            }
        })
        Tab(Modifier.weight(1f), "新游首发", index.value == 1, {
            index.value = 1
            coroutineScope.launch {
                pagerState.scrollToPage(1)
            }
        })
        Tab(Modifier.weight(1f), "一周热门新游", index.value == 2, {
            index.value = 2
            coroutineScope.launch {
                pagerState.scrollToPage(2)
            }
        })
    }
}

@Composable
fun Tab(modifier: Modifier, label: String, isSelected: Boolean, click: () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .clickable(enabled = !isSelected, onClick = { click() }),
        contentAlignment = Alignment.TopStart
    ) {
        // The selected tab's label uses `CMain`, 16sp and bold, while the other tabs use grey text
        // at 15.5sp and semi-bold.
        Text(
            label,
            Modifier.align(Alignment.Center),
            if (isSelected) CMain else Color(0xFF9F9F9F),
            fontSize = if (isSelected) 16.sp else 15.5.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold
        )
        // Only the selected tab draws a 20×3dp bar in `CMain`, centred along its bottom edge.
        if (isSelected) {
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .width(20.dp)
                    .height(3.dp)
                    .background(CMain)
            )
        }
    }
}
