/*
 * A Robolectric run whose single test starts the app under AppRule to the main screen and prints
 * that screen's text. It asserts nothing, so it passes whenever the start completes.
 */
package com.sy277

import com.sy277.testutil.AppRule
import com.sy277.testutil.screenText
import com.sy277.testutil.startToMain
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (`mvn -q test -Dtest=StartApp`): the stand-in server, the launcher activity, the
 * privacy dialog accepted, the countdown into MainActivity; prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val app = AppRule()

    @Test
    fun start() {
        println("==== main screen ====\n" + screenText(startToMain()))
    }
}
