/*
 * Builds and shows a platform AlertDialog after a payment, with a string-resource title and a
 * close button that only dismisses it. For adType 1 the message is the game's name, plus a coupon
 * note when a coupon is passed. For adType 2 the dialog's view is an ImageView that Glide fills
 * from pic. The positive button either launches the installed package or opens url in a viewer.
 */
package com.sy277.v24

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.model.main.recommend.CouponInfoVo

/**
 * Tells that a payment completed, with the store's ad: a game (adType 1: open it when installed,
 * else its download link) or a link with its picture (adType 2).
 */
class PaySuccessDlg(
    private val a: FragmentActivity, private val adType: Int, gameid: Int, private val pkgName: String?,
    private val coupon: CouponInfoVo?, private val url: String?, private val pic: String?, private val gv: GameInfoVo?
) {
    fun show() {
        val b = AlertDialog.Builder(a).setTitle(R.string.zhifuchenggong).setNegativeButton("关闭", null)
        // installed can be true only for adType 1 with a non-empty package name that AppUtils
        // finds on the device, so adType 2 never launches an app.
        val installed = adType == 1 && !pkgName.isNullOrEmpty() && AppUtils.isAppInstalled(pkgName)
        if (adType == 1) b.setMessage((gv?.gamename_a ?: "") + if (coupon != null) " 送你一张游戏优惠券" else "")
        if (adType == 2) b.setView(ImageView(a).also { Glide.with(a).load(pic).into(it) })
        if (installed) {
            b.setPositiveButton("打开游戏") { _, _ -> AppUtils.launchApp(pkgName) }
        } else if ((adType == 1 || adType == 2) && !url.isNullOrEmpty()) {
            // Reached when no launch is possible. For example, adType 1 with pkgName null and url
            // set gives 去看看, while a null or empty url adds no positive button, leaving only 关闭.
            b.setPositiveButton("去看看") { _, _ -> a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
        b.show()
    }
}
