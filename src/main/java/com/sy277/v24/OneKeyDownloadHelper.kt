/*
 * Shared state for the game cards' download buttons, kept in two maps keyed by game id.
 * resumeState and clickDownload both record the game's package first, since checkInstalled falls
 * back to that map. System downloads reach a card's HolderDL through MyDownloadManager.notifyMap
 * and taskIDs, which listen fills. OkGo downloads register the HolderDL directly and keep it in
 * dls, where getDL finds it.
 */
package com.sy277.v24

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.AppUtil
import com.sy277.app.download.DownBeanVo
import com.sy277.app.download.MyDownloadManager
import com.tencent.mmkv.MMKV
import java.io.File
import kotlin.concurrent.thread

/**
 * The game cards' one-key download button: a tap opens the installed game, or downloads its APK
 * (the system DownloadManager through MyDownloadManager, or OkGo when the system one is off) and
 * then installs it. The button shows the download through its HolderDL.
 */
object OneKeyDownloadHelper {
    /** The listeners of the OkGo downloads started from a button, by game id. */
    private val dls = HashMap<Int, HolderDL>()
    /** The package name of each game bound or tapped, by game id. */
    private val pkgs = HashMap<Int, String?>()

    /**
     * Null for games that have not started an OkGo download in this process.
     */
    fun getDL(gameId: Int): HolderDL? = dls[gameId]

    /** The game's stored system download on tv (its progress keeps coming to dl); else 打开 or 下载. */
    fun resumeState(tv: TextView, vo: GameInfoVo, dl: HolderDL) {
        pkgs[vo.gameid] = vo.client_package_name
        val task = MyDownloadManager.getTaskByGameID("${vo.gameid}")
        // A task id above 0 marks a stored system download: its state is painted at once, and
        // later updates arrive through listen.
        if (task != null && task.taskId > 0) {
            listen(task.taskId, dl)
            dl.progress(task.state, task.progress, task.max)
        } else if (dls[vo.gameid] == null) {
            tv.setText(if (checkInstalled(vo.gameid, null)) R.string.dakai else R.string.xiazai)
        }
    }

    fun clickDownload(c: Context, vo: GameInfoVo, dl: HolderDL) {
        pkgs[vo.gameid] = vo.client_package_name
        val id = "${vo.gameid}"
        val url = vo.game_download_url
        when {
            // An installed game opens instead of downloading, even when it has no URL.
            checkInstalled(vo.gameid, null) -> AppUtil.open(c, vo.client_package_name)
            // Without a download URL nothing happens.
            url.isNullOrEmpty() -> return
            MyDownloadManager.isDownloadModeSystem -> {
                // The earlier task's id is kept so the poll below can tell the new task apart from
                // it.
                val old = MyDownloadManager.getTaskByGameID(id)?.taskId
                MyDownloadManager.runTask(
                    DownBeanVo(id, 0, vo.client_package_name ?: "", url, vo.gamename_a,
                        gameType = vo.game_type, need_split_apk = needSplit(vo.gameid))
                )
                // runTask stores a new download's id on its own thread; the button listens once it is there.
                thread {
                    // Polls at most 50 times, 100 ms apart, so for about 5 seconds; if no new id
                    // shows up by then, the button is not attached to the task.
                    for (i in 0 until 50) {
                        val t = MyDownloadManager.getTaskByGameID(id)
                        if (t != null && t.taskId > 0 && t.taskId != old) {
                            // Posting moves the map changes from the polling thread onto the main
                            // thread.
                            Handler(Looper.getMainLooper()).post {
                                // the restarted download's old id no longer reports to the button
                                old?.let { o -> MyDownloadManager.notifyMap.remove(o); MyDownloadManager.taskIDs.remove(o) }
                                listen(t.taskId, dl)
                            }
                            break
                        }
                        Thread.sleep(100)
                    }
                }
            }
            else -> {
                // Stored before start, so getDL and resumeState can find the listener from the
                // first callback on.
                dls[vo.gameid] = dl
                // Saved as the game id plus .apk in an apks folder of the external cache; game 123
                // writes apks/123.apk.
                OkDownload.request(id, OkGo.get<File>(url)).folder(File(c.externalCacheDir, "apks").path)
                    .fileName("$id.apk").register(dl).start()
            }
        }
    }

    private fun listen(taskId: Long, dl: HolderDL) {
        // The task id goes into both of MyDownloadManager's collections; the restart path removes
        // an old id from both together.
        MyDownloadManager.notifyMap[taskId] = dl
        MyDownloadManager.taskIDs.add(taskId)
    }

    /** Whether the game's app (pkg, else the package of the game as last bound) is installed. */
    fun checkInstalled(gameId: Int, pkg: String?): Boolean {
        // An explicit pkg wins over the stored one; with neither, the game counts as not
        // installed.
        val p = pkg ?: pkgs[gameId]
        return !p.isNullOrEmpty() && AppUtils.isAppInstalled(p)
    }

    /** A finished OkGo download goes to the system installer. */
    fun install(file: File, progress: Progress) {
        // Uses the application instance as the context, so no activity has to be alive when the
        // download ends.
        AppUtil.install(BaseApp.mInstance, file)
    }

    /** 1 (split APK) unless the stored list of single-APK games (NO_SPLIT_APK_GAMELIST) holds the game; 0 with no list. */
    private fun needSplit(gameId: Int): Int {
        // The list is a JSON int array in MMKV's default store, and a missing entry parses to
        // null, which returns 0. With the list [12, 34], game 12 gets 0 and game 56 gets 1.
        val ids = Gson().fromJson(MMKV.defaultMMKV().decodeString("NO_SPLIT_APK_GAMELIST", null), Array<Int>::class.java)
            ?: return 0
        return if (gameId in ids) 0 else 1
    }
}
