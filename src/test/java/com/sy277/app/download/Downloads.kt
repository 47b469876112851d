/*
 * Shared download test support. DownloadRule resets static download state around each test and
 * reserves the first DownloadManager id. DeviceDownloadManager lets Robolectric's cursor return
 * byte counts through getInt. apkGame and downloadButton prepare a game for download and find its
 * button on screen. MyDownloadManagerTest and CompleteReceiverTest use them alongside AppRule.
 */
package com.sy277.app.download

import android.app.Activity
import android.app.DownloadManager
import android.database.Cursor
import android.database.CursorWrapper
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okserver.OkDownload
import com.sy277.app.R
import com.sy277.stub.StubServer
import com.sy277.testutil.idle
import com.sy277.v24.OneKeyDownloadHelper
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager

/** Clears the download statics (kept across tests in one JVM) before and after a test; the host's first download id (0) goes to another download, as a device's ids start at 1. */
class DownloadRule : ExternalResource() {
    /**
     * Fetched on each access, so it belongs to the current test's application.
     */
    val dm get() = RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java)!!

    override fun before() {
        reset()
        // Takes id 0, so the first game download gets id 1.
        dm.enqueue(DownloadManager.Request(Uri.parse("https://dl.example/other.apk")))
    }

    override fun after() = reset()

    private fun reset() {
        MyDownloadManager.clearMap()
        // Drops the DownloadManager that MyDownloadManager held from an earlier test.
        MyDownloadManager.dm = null
        // Closes the DownDbHelper singleton if one exists, then sets its instance field to null
        // through reflection.
        DownDbHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .also { (it.get(null) as DownDbHelper?)?.close() }.set(null, null)
        // Empties three static maps through reflection: OneKeyDownloadHelper.dls, OkDownload.TASKS
        // and FileProvider.sCache; each cast fails if the field is not a MutableMap.
        for ((c, f) in listOf(OneKeyDownloadHelper::class.java to "dls", OkDownload::class.java to "TASKS", FileProvider::class.java to "sCache")) {
            (c.getDeclaredField(f).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
    }

    /**
     * Shadow of the request enqueued under id; tests set its status and byte fields to move the
     * download along.
     */
    fun request(id: Long): ShadowDownloadManager.ShadowRequest = shadowOf(shadowOf(dm).getRequest(id))
}

/** Robolectric's DownloadManager, its cursor also giving the byte counts by getInt, as a device's does. */
@Implements(DownloadManager::class)
class DeviceDownloadManager : ShadowDownloadManager() {
    @Implementation
    override fun query(query: DownloadManager.Query): Cursor = object : CursorWrapper(super.query(query)) {
        // Every column except COLUMN_STATUS is read as a long and narrowed, so getInt works on the
        // byte count columns; the status column keeps the wrapped getInt.
        override fun getInt(i: Int) =
            if (i == getColumnIndex(DownloadManager.COLUMN_STATUS)) super.getInt(i) else getLong(i).toInt()
    }
}

/** The game of the stand-in's 折扣 list at index i, given a download URL and a package name. */
fun StubServer.apkGame(i: Int): JsonObject {
    // Changes the entry in place in the server data and returns it; gameid 3002, for example, gets
    // a URL ending in /3002.apk and the package com.game.g3002.
    val g = data.getAsJsonObject("slider_gamelist").getAsJsonObject("data").getAsJsonArray("list")[i].asJsonObject
    g.addProperty("game_download_url", "https://dl.sy277.example/${g["gameid"]}.apk")
    g.addProperty("client_package_name", "com.game.g${g["gameid"]}")
    return g
}

/** The download button of the card that shows name (the lists are scrolled down to it). */
fun downloadButton(a: Activity, name: String): TextView {
    // Searches depth first for the first shown TextView whose text equals name.
    fun find(v: View): View? = if (v is TextView && v.text.toString() == name && v.isShown) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    fun scroll(v: View) {
        // Every shown RecyclerView scrolls down 200 px on each pass.
        if (v is RecyclerView && v.isShown) v.scrollBy(0, 200)
        if (v is ViewGroup) for (i in 0 until v.childCount) scroll(v.getChildAt(i))
    }
    // Makes at most 20 scroll passes, idling after each and stopping once the name is found; the
    // !! below fails the test if it never appears.
    repeat(20) { if (find(a.window.decorView) == null) scroll(a.window.decorView).also { idle() } }
    var card = find(a.window.decorView)!!
    // Climbs the parents of the name view until one contains tv_download, and takes that ancestor
    // as the card.
    while (card.findViewById<View>(R.id.tv_download) == null) card = card.parent as View
    return card.findViewById(R.id.tv_download)
}
