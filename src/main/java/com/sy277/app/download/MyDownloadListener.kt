/*
 * Implementers receive every snapshot through the single progress method as three ints.
 */
package com.sy277.app.download

/** Gets a system download's polled state (DownloadManager.STATUS_*), bytes so far and total bytes. */
interface MyDownloadListener {
    fun progress(state: Int, progress: Int, max: Int)
}
