/*
 * Shows a VIP customer-service picture and lets the user save it to the photo album. The picture
 * URL is read from MMKV, with a built-in default. initView looks up a cached local path stored
 * under a key built from that URL. If that file exists, it is displayed at once. Otherwise Glide
 * downloads the picture, copies it into the external cache, stores the new path in MMKV and
 * displays the copy. localPath is shared by both branches and the save button, so saving works
 * only after one of the branches has set it.
 */
package com.sy277.app.core.view.kefu

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.vm.kefu.KefuViewModel
import com.sy277.app.databinding.FragmentVipWechatBinding
import com.tencent.mmkv.MMKV

import java.io.File

class VIPWechatFragment: BaseFragment<KefuViewModel>() {

    /**
     * Stays empty until the picture exists locally, and the save button checks for that.
     */
    var localPath: String = ""

    override fun getLayoutResId(): Int {
        return R.layout.fragment_vip_wechat
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()

        initActionBackBarAndTitle(getS(R.string.vipkefu))

        val binding = FragmentVipWechatBinding.bind(rootView)
        val vipKefuUrl: String =
            MMKV.defaultMMKV().decodeString("VIP_SERVICE", "https://cdn.example/common/vip_kefu_pic.jpg")
        // The key contains the URL, so a changed VIP_SERVICE URL misses the old entry and triggers
        // a new download. An empty result gives File(""), which does not exist, so the download
        // branch runs.
        val cachedPath = MMKV.defaultMMKV().decodeString("VIP_SERVICE_PIC_$vipKefuUrl", "")
        val file = File(cachedPath)

        binding.btnSave.setOnClickListener {
            // A tap before the download finishes, or after it fails, shows the third toast.
            if (!TextUtils.isEmpty(localPath)) {
                val result =
                    ImageUtils.save2Album(ImageUtils.getBitmap(File(localPath)), Bitmap.CompressFormat.JPEG, 100)
                // A null result or a missing output file counts as a failed save.
                if (result != null && result.exists()) {
                    ToastUtils.showShort(getS(R.string.vip_toast1))
                } else {
                    ToastUtils.showShort(getS(R.string.vip_toast2))
                }
            } else {
                ToastUtils.showShort(getS(R.string.vip_toast3))
            }
        }

        if (file.exists()) {
            this.localPath = file.absolutePath
            Glide.with(_mActivity).load(file).into(binding.iv)
        } else {
            // Download the picture, keep a copy in the external cache and remember its path
            Glide.with(_mActivity).downloadOnly().load(vipKefuUrl)
                .listener(object : RequestListener<File> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure localPath stays empty, so the save button keeps showing the
                        // third toast.
                        return false
                    }

                    override fun onResourceReady(
                        resource: File,
                        model: Any,
                        target: Target<File>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource != null) {
                            // The name is the MD5 hex of the URL, so the same URL always reuses
                            // one cache file. "nothing" is used if hashing returns null.
                            val newFile = File(_mActivity.externalCacheDir, "${EncryptUtils.encryptMD5ToString(vipKefuUrl)?:"nothing"}.jpg")
                            FileUtils.copy(resource, newFile)
                            localPath = newFile.absolutePath
                            Log.e("EEE", localPath)
                            MMKV.defaultMMKV().encode("VIP_SERVICE_PIC_$vipKefuUrl", localPath)
                            Glide.with(_mActivity).load(newFile).into(binding.iv)
                            // Returning true marks the result as handled, so Glide does not pass
                            // it on to the preload target.
                            return true
                        }
                        return false
                    }
                }).preload()
        }

    }

    override fun getStateEventKey(): Void? {
        return null
    }
}
