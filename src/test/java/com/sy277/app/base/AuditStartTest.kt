/*
 * Checks SplashActivity's audit branch with AUDIT on and privacy already accepted. The splash asks
 * either market_init or read, chosen by AUDIT_API, unless SP_MARKET_INIT already holds 1. start
 * installs one answer and returns whatever opened 2 s after the request, which the two assert
 * helpers tell apart. The audit screen opens MainActivity at once and stores IS_STORE_APP true.
 * The main path opens nothing in that time, stores the flag false and then requests init.
 */
package com.sy277.app.base

import android.content.Intent
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sy277.app.AppBuildConfig
import com.sy277.app.SplashActivity
import com.sy277.app.core.view.main.MainActivity
import com.sy277.testutil.AppRule
import com.sy277.testutil.idle
import com.sy277.testutil.launch
import com.sy277.testutil.waitFor
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Audit start: SplashActivity with AppBuildConfig.AUDIT asks the market state before the main path. */
@RunWith(RobolectricTestRunner::class)
class AuditStartTest {
    @get:Rule
    val app = AppRule()
    private val kv get() = MMKV.defaultMMKV()

    @Before
    fun setUp() {
        kv.encode("DIALOG_USER_PRIVACY_POLICY", true)
        AppBuildConfig.AUDIT = true
    }

    /** Starts with the answer for key, returns the screen opened 2 s after it (null = main path taken). */
    private fun start(key: String, answer: String): Intent? {
        app.server.data.add(key, JsonParser.parseString(answer) as JsonElement)
        // Clearing the calls and the stored flag lets one test start several times and judge each
        // answer on its own.
        app.server.calls.clear()
        kv.removeValueForKey("IS_STORE_APP")
        launch(SplashActivity::class.java)
        // Waits for the request, a short poll and then two seconds for the splash to react.
        waitFor { key in app.server.calls }
        waitFor(300)
        idle(2000)
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    private fun assertMainPath(opened: Intent?) {
        assertNull(opened)
        assertFalse(kv.decodeBool("IS_STORE_APP", true))
        waitFor { "init" in app.server.calls }
    }

    private fun assertAuditScreen(opened: Intent?) {
        assertEquals(MainActivity::class.java.name, opened!!.component!!.className)
        assertTrue(kv.decodeBool("IS_STORE_APP", false))
    }

    @Test
    fun storedMarketStatus1GoesStraightToTheMainPath() {
        // A stored 1 skips both audit requests and goes straight to init.
        kv.encode("SP_MARKET_INIT", 1)
        launch(SplashActivity::class.java)
        idle(2000)
        waitFor { "init" in app.server.calls }
        assertFalse("market_init" in app.server.calls || "read" in app.server.calls)
    }

    @Test
    fun marketInitApi() {
        AppBuildConfig.AUDIT_API = 0
        // Status 0 opens the audit screen with the answer's index_module passed on as a string
        // array.
        val audit = start("market_init", """{"state":"ok","data":{"status":0,"index_module":["3","4"]}}""")
        assertAuditScreen(audit)
        assertArrayEquals(arrayOf("3", "4"), audit!!.getStringArrayExtra("index_module"))
        // A body that isn't JSON opens it too, with the four modules 3, 4, 5 and 6.
        assertAuditScreen(start("market_init", "\"not json\"").also {
            assertArrayEquals(arrayOf("3", "4", "5", "6"), it!!.getStringArrayExtra("index_module"))
        })
        // A reply that is not OK, or an unknown status, opens the audit screen too.
        assertAuditScreen(start("market_init", """{"state":"error","msg":"busy"}"""))
        assertAuditScreen(start("market_init", """{"state":"ok","data":{"status":7}}"""))
        // Only status 1 takes the main path, and that status is stored in SP_MARKET_INIT.
        assertMainPath(start("market_init", """{"state":"ok","data":{"status":1}}"""))
        assertEquals(1, kv.decodeInt("SP_MARKET_INIT", 0))
    }

    @Test
    fun auditUrlApi() {
        AppBuildConfig.AUDIT_API = 1
        // With the read api, only data "1" takes the main path; "0", a non-JSON body and an error
        // state all open the audit screen.
        assertAuditScreen(start("read", """{"state":"ok","data":"0"}"""))
        assertAuditScreen(start("read", "\"not json\""))
        assertAuditScreen(start("read", """{"state":"error"}"""))
        assertMainPath(start("read", """{"state":"ok","data":"1"}"""))
    }
}
