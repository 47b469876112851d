/*
 * Lists each task MyDownloadManager returns as one padded text line added to the root view, with
 * its state mapped to a string resource.
 */
package com.sy277.app.core.view.game

import android.app.DownloadManager
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.download.MyDownloadManager
import com.sy277.v21.ui.TitlePageFragment

/** 下载管理: the stored download tasks, each with its game's name and state. */
class GameDownloadManagerFragment : TitlePageFragment(R.string.xiazaiguanli) {
    override fun initView(state: Bundle?) {
        super.initView(state)
        // 16 dp in pixels: a density of 3.0 gives 48.
        val pad = (16 * resources.displayMetrics.density).toInt()
        MyDownloadManager.getAllTask().forEach {
            (rootView as ViewGroup).addView(TextView(_mActivity).apply {
                // Two spaces separate the game name from the state text.
                text = "${it.gameName}  ${getS(stateText(it.state))}"
                setPadding(pad, pad, pad, 0)
            })
        }
    }

    /**
     * Maps DownloadManager status codes; STATUS_PENDING and any unknown value fall to
     * dengdaizhong.
     */
    private fun stateText(state: Int) = when (state) {
        DownloadManager.STATUS_RUNNING -> R.string.xiazaizhong
        DownloadManager.STATUS_PAUSED -> R.string.yizanting
        DownloadManager.STATUS_SUCCESSFUL -> R.string.xiazaiwancheng
        DownloadManager.STATUS_FAILED -> R.string.xiazaishibai
        else -> R.string.dengdaizhong
    }
}
