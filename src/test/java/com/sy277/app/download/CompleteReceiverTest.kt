/*
 * Checks the app's download broadcast receivers. A completed system download for a game task must
 * start that game's install. A notification click must open the download manager page while
 * MainActivity runs, or SplashActivity otherwise. broadcast finds receivers through the package
 * manager's manifest entries and calls onReceive on new instances, so the manifest registration is
 * tested too. DownloadRule resets the download statics and takes id 0, so the game's download gets
 * id 1.
 */
package com.sy277.app.download

import android.app.ActivityManager
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import com.google.gson.JsonArray
import com.sy277.app.SplashActivity
import com.sy277.app.core.view.game.GameDownloadManagerFragment
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app1.core.view.main.nextPage
import com.sy277.app1.core.view.main.openTab
import com.sy277.testutil.AppRule
import com.sy277.testutil.idle
import com.sy277.testutil.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CompleteReceiverTest {
    @get:Rule
    val app = AppRule()

    @get:Rule
    val dl = DownloadRule()

    /** Delivers intent as the system does, to the receivers the app's manifest declares for it. */
    private fun broadcast(intent: Intent) {
        val context = RuntimeEnvironment.getApplication()
        // Creates one receiver per matching entry through its no-argument constructor, as the
        // system would; idle then runs the work they post.
        for (r in context.packageManager.queryBroadcastReceivers(intent, 0)) {
            (Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(context, intent)
        }
        idle()
    }

    @Test
    fun completeInstallsTheTaskNotificationClickOpensManagerOrApp() {
        // Gives list entry 0 a download URL and package name; listing 3001 in
        // no_split_apk_gamelist treats that game as a no-split APK.
        app.server.apkGame(0)
        app.server.data.getAsJsonObject("no_split_apk_gamelist").add("data", JsonArray().apply { add(3001) })
        val main = openTab("折扣", "苍穹之剑")
        downloadButton(main, "苍穹之剑").performClick()
        // The task gets id 1 because the rule has already used id 0.
        waitFor { MyDownloadManager.getTaskByGameID("3001")?.taskId == 1L }
        // Writes a file at the task's path so the completion handling finds the downloaded APK
        // there.
        File(MyDownloadManager.getTaskByGameID("3001")!!.path).apply { parentFile!!.mkdirs() }.writeText("apk")

        val context = RuntimeEnvironment.getApplication()
        val apps = shadowOf(context)
        broadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L))
        var install: Intent? = null
        waitFor { install = apps.nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        // The install intent points at the FileProvider URI under apks/, named after the game id.
        assertEquals("content://com.sy277.app.fileProvider/apks/3001.apk", install!!.data.toString())

        // notification click: the download manager page while the app runs, else the app
        val am = shadowOf(context.getSystemService(ActivityManager::class.java))
        // A running task whose base activity is MainActivity counts as the app running.
        am.setTasks(listOf(ActivityManager.RunningTaskInfo().apply { baseActivity = ComponentName(context, MainActivity::class.java) }))
        broadcast(Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED))
        assertTrue(nextPage() is GameDownloadManagerFragment)
        // With no tasks, the same click starts SplashActivity.
        am.setTasks(listOf())
        broadcast(Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED))
        assertEquals(SplashActivity::class.java.name, apps.nextStartedActivity.component!!.className)
    }
}
