/*
 * Maps a pager page index to its screen: page 1 shows FirstScreen, page 2 shows WeekNewScreen, and
 * any other index, 0 included, shows BookScreen.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class)

package com.sy277.v26.compose

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope

val newGamePagerContent:@Composable PagerScope.(page:Int) -> Unit = { page ->
    when (page) {
        1 -> {
            FirstScreen()
        }
        2 -> {
            WeekNewScreen()
        }
        else ->{
            BookScreen()
        }
    }
}
