/*
 * Checks the in-app download path taken when MyDownloadManager's system mode is off. Clicking a
 * game's download button fetches the APK, the button text goes from progress to the install label,
 * the file is written to the external cache, and an install intent is started. DownloadRule and
 * apkGame prepare the download side before the tab opens.
 */
package com.sy277.v24

import android.content.Intent
import androidx.core.widget.doAfterTextChanged
import com.sy277.app.download.DownloadRule
import com.sy277.app.download.MyDownloadManager
import com.sy277.app.download.apkGame
import com.sy277.app.download.downloadButton
import com.sy277.app1.core.view.main.openTab
import com.sy277.testutil.AppRule
import com.sy277.testutil.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OneKeyDownloadHelperTest {
    @get:Rule
    val app = AppRule()

    @get:Rule
    val dl = DownloadRule()

    @Test
    fun okGoModeShowsPercentThenInstallAndInstalls() {
        app.server.apkGame(2)
        // the stored mode of a device whose system downloads are off
        MyDownloadManager.isDownloadModeSystem = false
        val main = openTab("折扣", "苍穹之剑")
        val btn = downloadButton(main, "热血传奇")
        val shown = ArrayList<String>()
        // Records every text the button shows, in order, so the whole sequence can be compared at
        // once.
        btn.doAfterTextChanged { shown.add(it.toString()) }
        btn.performClick()
        waitFor { "安装" in shown }
        // the stand-in's answer is 70 bytes long
        assertEquals(listOf("0.0%", "100.0%", "安装"), shown)
        // The file is named after the game id 3003 under apks in the external cache, and its size
        // equals the answer's length.
        assertEquals(70, File(main.externalCacheDir, "apks/3003.apk").length())
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The install intent points at the same file through the app's FileProvider content uri.
        assertEquals("content://com.sy277.app.fileProvider/apks/3003.apk", install.data.toString())
    }
}
