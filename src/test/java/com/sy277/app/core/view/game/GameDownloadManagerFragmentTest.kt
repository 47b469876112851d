/*
 * Runs with DeviceDownloadManager installed as a Robolectric shadow and DownloadRule beside
 * AppRule. The test serves two apk games and starts both downloads from the 折扣 tab. It then sets
 * their download statuses and waits for the stored tasks to follow. Finally it opens 下载 and checks
 * that each game's name is shown with its state text.
 */
package com.sy277.app.core.view.game

import android.app.DownloadManager
import com.sy277.app.download.DeviceDownloadManager
import com.sy277.app.download.DownloadRule
import com.sy277.app.download.MyDownloadManager
import com.sy277.app.download.apkGame
import com.sy277.app.download.downloadButton
import com.sy277.app1.core.view.main.nextPage
import com.sy277.app1.core.view.main.openTab
import com.sy277.app1.core.view.main.tap
import com.sy277.testutil.AppRule
import com.sy277.testutil.screenText
import com.sy277.testutil.waitFor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceDownloadManager::class])
class GameDownloadManagerFragmentTest {
    @get:Rule
    val app = AppRule()

    @get:Rule
    val dl = DownloadRule()

    @Test
    fun listsTheStoredTasksWithNamesAndStates() {
        app.server.apkGame(0)
        app.server.apkGame(1)
        val main = openTab("折扣", "苍穹之剑")
        downloadButton(main, "苍穹之剑").performClick()
        // The first task gets id 1 and the second id 2, the numbers dl.request takes below.
        waitFor { MyDownloadManager.getTaskByGameID("3001")?.taskId == 1L }
        downloadButton(main, "幻想大陆").performClick()
        waitFor { MyDownloadManager.getTaskByGameID("3002")?.taskId == 2L }
        dl.request(1).status = DownloadManager.STATUS_RUNNING
        dl.request(2).status = DownloadManager.STATUS_FAILED
        // RUNNING and FAILED are stored as the platform's values 2 and 16, in task order.
        waitFor { MyDownloadManager.getAllTask().map { it.state } == listOf(2, 16) }

        tap(main, "下载")
        val shown = screenText(nextPage().requireActivity())
        // Each name and its state are joined by two spaces.
        listOf("下载管理", "苍穹之剑  下载中", "幻想大陆  下载失败").forEach { assertTrue(it, it in shown) }
    }
}
