/*
 * Handles two kinds of broadcast. A download-complete broadcast has its DownloadManager id looked
 * up in the stored tasks on a background thread, and a matching task goes to
 * MyDownloadManager.install. Any other action opens the game download screen when the app is
 * running. Otherwise it launches the app by its package id.
 */
package com.sy277.app.download

import android.app.Application
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.sy277.app.AppBuildConfig
import com.sy277.app.core.tool.AppUtil
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameDownloadManagerFragment

class CompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            // A missing extra gives -1, and install runs only when the lookup finds a stored task
            // for the id.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // The catch sees only errors from creating or starting the thread, because the lookup
            // and install run later on that thread.
            try {
                Thread {
                    val task = MyDownloadManager.getTask(id)
                    if (task != null) {
                        Log.e("download", task.toString())
                        MyDownloadManager.install(task)
                    }
                }.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val action: String = intent?.action ?: "qita"
            Log.e("download", action)
            // The receiver can run before the app has set up utilcode's Utils, so Utils is set up
            // here when getApp returns null, before AppUtils is used.
            if (Utils.getApp() == null) {
                Utils.init(context?.applicationContext as Application?)
            }
            if (AppUtils.isAppRunning(AppBuildConfig.APPLICATION_ID)) {
                FragmentHolderActivity.startFragmentInActivity(
                    context,
                    GameDownloadManagerFragment()
                )
            } else {
                AppUtil.open(context, AppBuildConfig.APPLICATION_ID)
            }
        }
    }
}
