/*
 * Follows one game through MyDownloadManager's system download mode. A tap enqueues a
 * DownloadManager request, and the button text follows the status and byte counts the test writes
 * into the shadow request. A failure lets a tap start a new request, success leads to an install
 * intent, and an installed package leads to a launch. The second test covers the mode detection
 * stored in MMKV under DOWNLOAD_MODE_INIT and DOWNLOAD_MODE_SYSTEM. DeviceDownloadManager is
 * installed as the shadow so that progress can be read through getInt.
 */
package com.sy277.app.download

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.sy277.app1.core.view.main.openTab
import com.sy277.testutil.AppRule
import com.sy277.testutil.idle
import com.sy277.testutil.waitFor
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceDownloadManager::class])
class MyDownloadManagerTest {
    @get:Rule
    val app = AppRule()

    @get:Rule
    val dl = DownloadRule()

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Waits for the next started activity intent and consumes it.
     */
    private fun started(): Intent {
        var i: Intent? = null
        waitFor { i = shadowOf(context).nextStartedActivity; i != null }
        return i!!
    }

    @Test
    fun systemModeEnqueuesPollsRestartsInstallsAndOpens() {
        // Gives list entry 1 (幻想大陆, game 3002) a download URL; its button starts as 下载.
        val url = app.server.apkGame(1)["game_download_url"].asString
        val main = openTab("折扣", "苍穹之剑")
        val btn = downloadButton(main, "幻想大陆")
        assertEquals("下载", btn.text)

        btn.performClick()
        // Gets id 1 because DownloadRule took id 0.
        waitFor { MyDownloadManager.getTaskByGameID("3002")?.taskId == 1L }
        val path = File(main.externalCacheDir, "apks/3002.apk").path
        val req = dl.request(1)
        // The request carries the game URL, the game name as its title, and a file destination at
        // apks/3002.apk under externalCacheDir, the same path the task records.
        assertEquals(listOf(url, "幻想大陆", Uri.fromFile(File(path))), listOf(req.uri.toString(), req.title, req.destination))
        assertEquals(path, MyDownloadManager.getTaskByGameID("3002")!!.path)

        req.status = DownloadManager.STATUS_RUNNING
        req.bytesSoFar = 50
        req.totalSize = 200
        // 50 of 200 bytes shows as 25.0%, and the task stores state 2 with progress 50 and max
        // 200.
        waitFor { btn.text == "25.0%" }
        val t = MyDownloadManager.getTaskByGameID("3002")!!
        assertEquals(listOf(2, 50, 200), listOf(t.state, t.progress, t.max))

        // a failed download starts again on a tap
        req.status = DownloadManager.STATUS_FAILED
        waitFor { btn.text == "下载" }
        btn.performClick()
        // The new tap makes a fresh request, id 2.
        waitFor { MyDownloadManager.getTaskByGameID("3002")?.taskId == 2L }

        // finished: 安装; a tap installs (3002 is no single-APK game: installUpdate)
        File(path).apply { parentFile!!.mkdirs() }.writeText("apk")
        dl.request(2).status = DownloadManager.STATUS_SUCCESSFUL
        waitFor { btn.text == "安装" }
        idle(1000) // polling of the finished download stops
        waitFor(2500) // and the failed first one no longer reports to the button
        assertEquals("安装", btn.text)
        btn.performClick()
        val install = started()
        // The install intent carries the FileProvider content URI of apks/3002.apk.
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.action)
        assertEquals("content://com.sy277.app.fileProvider/apks/3002.apk", install.data.toString())

        // installed: a tap opens the game
        val pkg = "com.game.g3002"
        shadowOf(context.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = pkg })
            // A launcher activity resolved for the package makes the next tap open the game
            // instead of installing it.
            addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } })
        }
        btn.performClick()
        assertEquals(pkg, started().component!!.packageName)
    }

    @Test
    fun firstStartDetectsTheDownloadModeLaterStartsReadIt() {
        val mmkv = MMKV.defaultMMKV()
        // After the app's start here, system mode is on and stored as true.
        assertTrue(MyDownloadManager.isDownloadModeSystem)
        assertTrue(mmkv.decodeBool("DOWNLOAD_MODE_SYSTEM", false))

        // first start on a device whose downloads provider is off
        mmkv.removeValueForKey("DOWNLOAD_MODE_INIT")
        val provider = "com.android.providers.downloads"
        val pm = context.packageManager
        // Disabling the downloads provider package makes setUp pick the non-system mode and store
        // false.
        pm.setApplicationEnabledSetting(provider, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0)
        MyDownloadManager.setUp()
        assertFalse(MyDownloadManager.isDownloadModeSystem)
        assertFalse(mmkv.decodeBool("DOWNLOAD_MODE_SYSTEM", true))

        // With DOWNLOAD_MODE_INIT now present, setUp keeps the stored mode, so re-enabling the
        // provider does not switch back.
        pm.setApplicationEnabledSetting(provider, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0)
        MyDownloadManager.setUp()
        assertFalse(MyDownloadManager.isDownloadModeSystem)
    }
}
