/*
 * Turns download state from two sources into text on one TextView: OkGo's DownloadListener
 * callbacks and MyDownloadListener's progress calls. Every state goes through freshText, which
 * also remembers the text so bindText can carry it to a recycled view. OneKeyDownloadHelper
 * supplies the installed check for the final label and the install step after an OkGo download
 * finishes.
 */
package com.sy277.v24

import android.app.DownloadManager
import android.widget.TextView
import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import com.sy277.app.R
import com.sy277.app.download.MyDownloadListener
import java.io.File

/**
 * A download button's listener: the OkGo download's callbacks and the system download's polled
 * progress both show on the bound TextView (0.0%, the percentage, then 安装 or 打开).
 */
open class HolderDL(private var tv: TextView, private val gameId: Int, tag: String) : DownloadListener(tag),
    MyDownloadListener {
    /** The tag is the game id. */
    constructor(tag: String, tv: TextView) : this(tv, tag.toIntOrNull() ?: -1, tag)

    /**
     * Null until the first update, in which case bindText leaves the new view's text as it was.
     */
    private var text: CharSequence? = null

    /** Moves the listener to tv (a recycled card), showing the text shown last. */
    fun bindText(tv: TextView) {
        this.tv = tv
        text?.let { tv.text = it }
    }

    fun freshText(s: String) {
        text = s
        tv.text = s
    }

    /** current of total bytes as a percentage; an unknown size counts as 1, and over 100 shows 0.0. */
    private fun percent(current: Long, total: Long) {
        // 512 of 2048 bytes gives 25.0%. A total of 0 divides by 1, so 5 bytes read gives 500,
        // which is over 100 and shows 0.0%.
        val p = current * 100.0 / (if (total <= 0) 1L else total)
        freshText(String.format("%.1f", if (p > 100) 0.0 else p) + "%")
    }

    /**
     * R.string.dakai when the game's package is installed, else R.string.anzhuang; the package is
     * the one OneKeyDownloadHelper recorded for gameId.
     */
    private fun done() = freshText(
        tv.context.getString(if (OneKeyDownloadHelper.checkInstalled(gameId, null)) R.string.dakai else R.string.anzhuang)
    )

    override fun onStart(progress: Progress) = freshText("0.0%")

    override fun onProgress(progress: Progress) = percent(progress.currentSize, progress.totalSize)

    override fun onError(progress: Progress) = freshText(tv.context.getString(R.string.xiazai))

    override fun onFinish(file: File, progress: Progress) {
        // The label is set before the installer starts, while the game is not yet installed, so it
        // reads R.string.anzhuang.
        done()
        OneKeyDownloadHelper.install(file, progress)
    }

    override fun onRemove(progress: Progress) = freshText(tv.context.getString(R.string.xiazai))

    /**
     * DownloadManager status codes. Success shows the finished label, while pending, running and
     * paused show progress against max. Any other status falls back to R.string.xiazai.
     */
    override fun progress(state: Int, progress: Int, max: Int) = when (state) {
        DownloadManager.STATUS_SUCCESSFUL -> done()
        DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED ->
            percent(progress.toLong(), max.toLong())
        else -> freshText(tv.context.getString(R.string.xiazai))
    }
}
