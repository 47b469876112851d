/*
 * Tests the VIP service page opened from the Plus centre. Its picture is downloaded once into the
 * external cache under the URL's MD5 and then saved through the Album provider registered for the
 * media authority. Album answers insert with a fixed URI, or null when fail is set, and its query
 * points _data at its temp file. The saved bytes therefore land in a real file.
 */
package com.sy277.app.core.view.kefu

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.widget.ImageView
import com.blankj.utilcode.util.EncryptUtils
import com.sy277.app.R
import com.sy277.jp.clickText
import com.sy277.jp.openPlus
import com.sy277.jp.scrollPlusTo
import com.sy277.jp.toast
import com.sy277.testutil.AppRule
import com.sy277.testutil.launchNext
import com.sy277.testutil.login
import com.sy277.testutil.waitFor
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** The device album (MediaStore) taking the saved picture; insert answers null when fail is set. */
class Album : ContentProvider() {
    /**
     * Set to true to make insert return null, which the page reports as 保存失败.
     */
    var fail = false
    val file: File = File.createTempFile("album", ".jpg")
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri? = if (fail) null else PIC
    override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<out String>?) = 1
    /**
     * Every query returns one row whose _data column is the temp file's path.
     */
    override fun query(uri: Uri, p: Array<out String>?, sel: String?, args: Array<out String>?, order: String?) =
        MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(file.path)) }
    override fun delete(uri: Uri, sel: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null

    companion object {
        /**
         * The fixed URI that insert hands out; the test maps it to an output stream on the temp
         * file.
         */
        val PIC: Uri = Uri.parse("content://media/album/1")
    }
}

@RunWith(RobolectricTestRunner::class)
class VIPWechatFragmentTest {
    @get:Rule
    val app = AppRule()

    /** Opens the VIP service page from the Plus centre's benefits card. */
    private fun openService(plus: Activity): Activity {
        // Scrolls the Plus centre to position 4, taps VIP客服 and returns the activity that opens.
        scrollPlusTo(plus, 4)
        clickText(plus, "VIP客服")
        return launchNext()!!
    }

    private fun save(page: Activity, text: String) {
        page.findViewById<android.view.View>(R.id.btn_save).performClick()
        toast(text)
    }

    @Test
    fun downloadsOnceKeepsByUrlMd5AndSaves() {
        login()
        val url = app.server.url() + "/common/vip_kefu_pic.jpg"
        MMKV.defaultMMKV().encode("VIP_SERVICE", url)
        val plus = openPlus()
        var page = openService(plus)
        // The cache file is named by the URL's MD5 plus .jpg.
        val file = File(page.externalCacheDir, EncryptUtils.encryptMD5ToString(url) + ".jpg")
        waitFor { file.exists() && page.findViewById<ImageView>(R.id.iv).drawable != null }
        val album = Robolectric.setupContentProvider(Album::class.java, "media")
        // Writes to PIC go to the album's temp file.
        shadowOf(page.application.contentResolver).registerOutputStream(Album.PIC, FileOutputStream(album.file))
        save(page, "已保存到相册")
        album.fail = true
        save(page, "保存失败")
        // Reopening shows the picture again while the server saw exactly one request for it, so
        // the cached file was reused.
        page = openService(plus)
        waitFor { page.findViewById<ImageView>(R.id.iv).drawable != null }
        assertEquals(1, app.server.calls.count { it == "common/vip_kefu_pic.jpg" })
    }

    @Test
    fun nothingToSave() {
        login()
        // An empty stored URL leaves no picture, so saving reports 暂无图片可保存.
        MMKV.defaultMMKV().encode("VIP_SERVICE", "")
        save(openService(openPlus()), "暂无图片可保存")
    }
}
