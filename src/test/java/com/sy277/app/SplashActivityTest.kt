/*
 * Drives SplashActivity under Robolectric with AppRule's server and the MMKV store, advancing time
 * with idle and polling with waitFor. The cases cover a first start (privacy dialog, then data
 * requests and a countdown into MainActivity that passes on the launch extras) and a second start
 * in the same process. They also cover a start with the answer already stored plus a skip tap, the
 * fallback when the splash request fails, leaving before the wait ends, and the exitable dialog
 * for update id 7.
 */
package com.sy277.app

import android.app.AlertDialog
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.sy277.app.config.WxControlConfig
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app1.AppModel
import com.sy277.testutil.AppRule
import com.sy277.testutil.idle
import com.sy277.testutil.launch
import com.sy277.testutil.waitFor
import com.sy277.v23.CanExitPrivacyDialog
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val app = AppRule()
    /**
     * A getter, so each use reads the current default MMKV instance.
     */
    private val kv get() = MMKV.defaultMMKV()

    /**
     * Text of the skip label; the tests treat empty as the countdown not yet shown.
     */
    private fun skipText(a: SplashActivity) = a.findViewById<TextView>(R.id.tv_count_down).text.toString()

    @Test
    fun firstStartAsksPrivacyThenCountsDownIntoMain() {
        // The json extra is checked again on the MainActivity intent at the end.
        val splash = launch(SplashActivity::class.java, Intent().putExtra("json", "{\"page\":1}"))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing && dialog !is CanExitPrivacyDialog)
        // No request may reach the server before the privacy answer.
        assertTrue(app.server.calls.isEmpty())
        // Accepting stores true under DIALOG_USER_PRIVACY_POLICY and shows the splash image at
        // once.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(kv.decodeBool("DIALOG_USER_PRIVACY_POLICY", false))
        assertTrue(splash.findViewById<ImageView>(R.id.iv_splash).drawable != null)
        // The analytics helper must log its privacy call with 1.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsHelper").any { it.msg == "onPrivacy 1" })
        waitFor { "no_split_apk_gamelist" in app.server.calls }
        // At the moment the game list request is seen, init has not been requested.
        assertFalse("init" in app.server.calls)

        // Two seconds on, the store flag is stored false and the startup data has been applied.
        idle(2000)
        assertFalse(kv.decodeBool("IS_STORE_APP", true))
        waitFor { skipText(splash).isNotEmpty() }
        // The countdown starts at 4 s.
        assertEquals("跳过 4s", skipText(splash))
        // The stored menu keeps all seven titles, including iOS专区.
        assertEquals(listOf("新游", "推荐", "精品", "排行", "活动", "折扣", "iOS专区"), AppModel.extendMenu.map { it.title })
        assertTrue(AppModel.isChinaIP && kv.decodeBool("IS_CHINA_IP", false) && kv.decodeInt("IS_CHINA_IP_INT", 0) == 1)
        assertTrue(kv.decodeBool("IS_VIDEO_OPEN", false) && kv.decodeBool("unlogin_download_open", false))
        assertEquals(1, WxControlConfig.wx_control)
        assertEquals("#FF5A36", AppModel.headerTheme.selected_color)

        // One second later the label reads 3 s and no screen has started.
        idle(1000)
        assertEquals("跳过 3s", skipText(splash))
        assertNull(shadowOf(splash).nextStartedActivity)
        // Three more seconds, four in all from the first label, start MainActivity and finish the
        // splash.
        idle(3000)
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("{\"page\":1}", main.getStringExtra("json"))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun startAgainInTheSameProcessActsOnlyOnItsOwnAnswer() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        idle(2000)
        waitFor { skipText(first.get()).isNotEmpty() }
        idle(4000)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(first.get()).nextStartedActivity).setup()
        // Both activities are torn down before the second splash starts in the same process.
        first.pause().stop().destroy()
        main.pause().stop().destroy()

        val again = launch(SplashActivity::class.java)
        // One second in, the second splash still shows no label, so it waits for its own answer
        // instead of reusing the first.
        idle(1000)
        assertTrue(skipText(again).isEmpty())
        idle(1000)
        waitFor { skipText(again).isNotEmpty() }
        // Its countdown again starts at 4 s, gives nothing after 3 s and opens MainActivity after
        // the full 4 s.
        assertEquals("跳过 4s", skipText(again))
        idle(3000)
        assertNull(shadowOf(again).nextStartedActivity)
        idle(1000)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        // Ten more seconds start nothing else, so this splash opens MainActivity only once.
        idle(10000)
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun secondStartSkipsDialogAndSkipTapOpensMain() {
        // A stored answer skips the dialog, and the test checks that no dialog shows.
        kv.encode("DIALOG_USER_PRIVACY_POLICY", true)
        val splash = launch(SplashActivity::class.java)
        assertNull(ShadowDialog.getLatestDialog())
        idle(2000)
        waitFor { skipText(splash).isNotEmpty() }
        // Tapping the label opens MainActivity at once, before the countdown ends.
        splash.findViewById<TextView>(R.id.tv_count_down).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutSplashAnswerTheFallbackOpensMainAfter10s() {
        kv.encode("DIALOG_USER_PRIVACY_POLICY", true)
        // The splash endpoint answers with an error state, so no countdown is ever shown.
        app.server.data.add("splash", JsonObject().apply { addProperty("state", "error") })
        val splash = launch(SplashActivity::class.java)
        idle(2000)
        waitFor { AppModel.extendMenu != null }
        // Nine seconds after the menu arrives nothing has opened; one more second opens
        // MainActivity.
        idle(9000)
        assertTrue(skipText(splash).isEmpty())
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(1000)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun leavingDuringTheWaitStartsNothing() {
        kv.encode("DIALOG_USER_PRIVACY_POLICY", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(1000)
        // Destroyed one second in; after twelve more seconds and a further wait, init was never
        // requested and no screen was started.
        splash.pause().stop().destroy()
        idle(12000)
        waitFor(500)
        assertFalse("init" in app.server.calls)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }

    @Test
    fun updateId7ShowsTheExitableDialog() {
        // APP_UPDATE_ID 7 makes the dialog a CanExitPrivacyDialog, which the cast below requires.
        // Accepting it leads to the same stored answer and requests as the plain dialog.
        AppBuildConfig.APP_UPDATE_ID = "7"
        launch(SplashActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog() as CanExitPrivacyDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(kv.decodeBool("DIALOG_USER_PRIVACY_POLICY", false))
        waitFor { "no_split_apk_gamelist" in app.server.calls }
    }
}
