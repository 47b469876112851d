/*
 * Starts the app under AppRule to the main screen and checks the collected screen text.
 */
package com.sy277.app

import com.sy277.testutil.AppRule
import com.sy277.testutil.screenText
import com.sy277.testutil.startToMain
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start command's path: the main screen shows the header menu of the stand-in's init data. */
@RunWith(RobolectricTestRunner::class)
class MainScreenStartTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun startShowsTheHeaderMenuTitles() {
        val text = screenText(startToMain())
        // Each of the six titles must appear; the assertion message names a missing one.
        listOf("新游", "推荐", "精品", "排行", "活动", "折扣").forEach { assertTrue(it, it in text) }
        // iOS专区 is one of the extended menu titles in the splash test, yet it must not be on the
        // main screen.
        assertFalse("iOS专区" in text)
    }
}
