/*
 * Wraps Android's DownloadManager for game APK downloads and keeps each task's record in
 * DownDbHelper, found by game id or by DownloadManager id. Call init first with an Activity, which
 * supplies the cache directory and the UI thread. init also starts a poll every second that reads
 * the progress of each id in taskIDs, saves it to the record and reports it to the matching
 * listener in notifyMap on the UI thread. runTask decides whether to restart, launch or install a
 * game. CompleteReceiver calls install when the system reports a download finished. setUp picks
 * the download mode and stores it in MMKV.
 */
package com.sy277.app.download

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.AppUtils
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.tool.AppUtil
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object MyDownloadManager {
    /**
     * 是否使用系统下载
     */
    const val SYSTEM_DOWNLOAD = true

    /**
     * Set only by setUp, from the saved value or from whether the system download provider is
     * enabled.
     */
    var isDownloadModeSystem = false
    var dm: DownloadManager? = null
    /**
     * Listeners are keyed by DownloadManager id, and this map and taskIDs are concurrent because
     * poll threads, the UI thread and callers change them at once.
     */
    val notifyMap = ConcurrentSkipListMap<Long, MyDownloadListener>()
    val taskIDs: MutableSet<Long> = CopyOnWriteArraySet()

    /**
     * startDownload, updateView and install read this, so calling any of them before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: Activity

    var scheduledExecutorService = Executors.newScheduledThreadPool(5)
    /**
     * Each tick starts one thread per id, so a slow query doesn't hold up the others. The catch
     * keeps the schedule alive, since scheduleAtFixedRate stops all later runs after one throws.
     */
    var command = Runnable {
        try {
            for (taskID in taskIDs) {
                Thread(Runnable { updateView(taskID) }).start()
            }
        } catch (e: Exception) {
        }
    }

    fun init(activity: Activity) {
        mActivity = activity
        if (dm == null) {
            dm =
                activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
        // Each call to init adds another schedule of the same command.
        scheduledExecutorService.scheduleAtFixedRate(command, 0, 1, TimeUnit.SECONDS)
    }

    fun getTask(id: Long): DownBeanVo? {
        return DownDbHelper.getInstance().queryTaskByTaskId(id)
    }

    fun getTaskByGameID(id: String): DownBeanVo? {
        return DownDbHelper.getInstance().queryTaskByGameId(id)
    }

    fun getAllTask(): List<DownBeanVo> {
        return DownDbHelper.getInstance().allTask
    }

    fun insertAll(list: List<DownBeanVo>) {
        DownDbHelper.getInstance().insertAll(list)
    }

    /**
     * On a background thread, a known task id is checked against DownloadManager. A state of 0 (no
     * row) or failed deletes the record and downloads again. Successful launches the installed app
     * or else installs the file. Pending, running or paused does nothing, and polling keeps
     * reporting those.
     */
    fun runTask(bean: DownBeanVo) {
        Thread {
            val task = DownDbHelper.getInstance().queryTaskByGameId(bean.game_id)
            if (task != null) {
                if (task.taskId > 0) {
                    //task不为空 继续上次任务
                    val (_, _, state) = queryTaskInfo(task.taskId)
                    when (state) {
                        0, DownloadManager.STATUS_FAILED -> {
                            DownDbHelper.getInstance().remove(bean)
                            startDownload(bean)
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            if (AppUtils.isAppInstalled(task.packageName)) {
                                AppUtils.launchApp(task.packageName)
                            } else {
                                install(task)
                            }
                        }
                    }
                } else {
                    //重新下载
                    startDownload(bean)
                }
            } else {
                //重新下载
                startDownload(bean)
            }
        }.start()

    }

    fun clearMap() {
        notifyMap.clear()
        taskIDs.clear()
    }

    /**
     * The record is added first so the lookup after enqueue can find it by game id and store the
     * new task id and file path in it.
     */
    private fun startDownload(bean: DownBeanVo) {
        //初始化 task
        DownDbHelper.getInstance().addTask(bean)

        val url = bean.url
        // The file name comes from game_id alone, so every download of one game targets the same
        // path.
        val apkFile = File(mActivity.externalCacheDir, "apks/${bean.game_id}.apk")
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            setDestinationUri(Uri.fromFile(apkFile))
            setMimeType("application/vnd.android.package-archive")
            setTitle(bean.gameName)
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
        }
        // With dm null the id becomes 0, and 0 is then polled and stored as the task id.
        val id = dm?.enqueue(request) ?: 0L
        // Polling can start before the record holds this id, and updateView then skips the
        // database write but still calls the listener.
        taskIDs.add(id)
        val task = DownDbHelper.getInstance().queryTaskByGameId(bean.game_id)
        if (task != null) {
            task.taskId = id
            task.path = apkFile.absolutePath
            //更新task
            DownDbHelper.getInstance().updateTask(task)
        }
    }

    /**
     * Cancelling, stopping the poll and dropping the listener happen at once, and only the record
     * deletion runs on a thread.
     */
    fun remove(id: Long) {
        dm?.remove(id)
        taskIDs.remove(id)
        notifyMap.remove(id)

        Thread {
            val data = DownDbHelper.getInstance().queryTaskByTaskId(id)
            if (data != null) {
                DownDbHelper.getInstance().remove(data)
            }
        }.start()
    }

    /**
     * 更新buttons 状态
     *
     * @param taskID
     */
    fun updateView(taskID: Long) {
        if (taskID == -1L) return
        // If DownloadManager has no row, the record gets progress -1, max -1 and state 0.
        val (progress, max, state) = queryTaskInfo(taskID)
        val data = DownDbHelper.getInstance().queryTaskByTaskId(taskID)
        if (data != null) {
            data.state = state
            data.progress = progress
            data.max = max
            //更新task
            DownDbHelper.getInstance().updateTask(data)
        }
        //回调
        mActivity.runOnUiThread {
            val callback = notifyMap[taskID]
            callback?.progress(state, progress, max)
            // After success the id stays polled for one more second. The listener may hear success
            // again on the next tick before the delayed removal runs on the main looper.
            if (state == DownloadManager.STATUS_SUCCESSFUL) {
                Handler().postDelayed({
                    notifyMap.remove(taskID)
                    taskIDs.remove(taskID)
                }, 1000)
            }
        }
    }

    /**
     * 根据taskId 查询下载进度
     *
     * @param downloadId
     * @return [当前进度,最大进度,状态]
     */
    fun queryTaskInfo(downloadId: Long): IntArray {
        //当前进度,最大进度,状态
        val progress = intArrayOf(-1, -1, 0)
        // The defaults [-1, -1, 0] come back unchanged when no row matches. A status of 0 matches
        // no DownloadManager status constant, so runTask treats it like a failure.
        val query = DownloadManager.Query().setFilterById(downloadId)
        var cursor: Cursor? = null
        try {
            cursor = dm?.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                progress[0] =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                progress[1] =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                progress[2] =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
            return progress
        } finally {
            // Closing in finally also releases the cursor when a column lookup throws.
            cursor?.close()
        }
    }

    /**
     * When the file exists, it is installed on the UI thread, through installUpdate for gameType 4
     * or need_split_apk 1 and through install otherwise. A missing file cancels the download and
     * deletes the record through remove.
     */
    fun install(task: DownBeanVo) {
        val file = File(task.path)
        if (file.isFile && file.exists()) {
            Log.e("download", file.absolutePath)
            mActivity.runOnUiThread {
                if (task.gameType == 4 || task.need_split_apk == 1) {
                    AppUtil.installUpdate(BaseApp.mInstance, file)
                } else {
                    AppUtil.install(BaseApp.mInstance, file)
                }
            }
        } else {
            remove(task.taskId)
        }
    }

    /**
     * Returns false for an empty path, a missing file or any thrown Exception or Error, and shows
     * a toast in the last two cases. Returns true once the installer activity has been started.
     */
    fun install(con: Context, filePath: String): Boolean {
        try {
            if (TextUtils.isEmpty(filePath)) return false
            val file = File(filePath)
            // 如果文件不存在
            if (!file.exists()) return false

            // 跳转到安装
            val i = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets a non-Activity context start the installer.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // 版本在7.0以上是不能直接通过uri访问的
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7 the file is passed as a content Uri, so the installer needs this
                // read grant to open it.
                i.addFlags((Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }
            val uri = getPathUri(con, filePath)
            i.setDataAndType(uri, "application/vnd.android.package-archive")
            con.startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                con,
                BaseApp.getS(R.string.anzhuangshibaiqingshongxinxiazai),
                Toast.LENGTH_LONG
            ).show()
            return false
        } catch (e: Error) {
            e.printStackTrace()
            Toast.makeText(
                con,
                BaseApp.getS(R.string.anzhuangshibaiqingshongxinxiazai),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        return true
    }

    private fun getPathUri(context: Context, filePath: String): Uri {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileProvider" and must match a provider
            // declared in the manifest.
            return FileProvider.getUriForFile(
                context,
                context.packageName + ".fileProvider",
                File(filePath)
            )
        }
        return Uri.fromFile(File(filePath))
    }


    /**
     * 判断设置是否将"下载管理程序"禁用
     *
     * @param context 上下文
     * @return 是启用则返回true，false则为禁用
     */
    fun downloadManagerIsEnabled(context: Context): Boolean {
        val state = context.applicationContext
            .packageManager
            .getApplicationEnabledSetting(
                "com.android.providers.downloads"
            )
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The default state counts as enabled. From API 18 on, disabled-until-used also counts
            // as disabled.
            state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
        } else {
            state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
        }
    }

    /**
     * The first run computes the mode and saves it. Later runs read the saved mode, with
     * SYSTEM_DOWNLOAD as the fallback.
     */
    fun setUp(){
        //是否已初始化下载模式
        val hasInit = MMKV.defaultMMKV().decodeBool("DOWNLOAD_MODE_INIT", false)
        if (!hasInit) {
            //第一次进入应用
            isDownloadModeSystem = downloadManagerIsEnabled(BaseApp.mInstance)

            // The mode is saved before the init flag, so a stop between the two writes makes the
            // next run compute the mode again.
            MMKV.defaultMMKV().encode("DOWNLOAD_MODE_SYSTEM", isDownloadModeSystem)
            MMKV.defaultMMKV().encode("DOWNLOAD_MODE_INIT", true)
        } else {
            //非首次进入应用，再查询下载模式
            isDownloadModeSystem =
                MMKV.defaultMMKV().decodeBool("DOWNLOAD_MODE_SYSTEM", SYSTEM_DOWNLOAD)
        }
    }
}
