/*
 * Binds one game card in a list: icon, two title lines, coupon and discount badges, genre, either
 * tag labels or a summary depending on game type, a download button and a column of news rows.
 * onBindViewHolder runs on every bind and resets each view it touches, because the holder's views
 * are reused for other games. The download button uses a per-game listener from
 * OneKeyDownloadHelper, which getDownloadListener rebinds to the current text view so progress
 * shows on whichever card displays that game now.
 */
package com.sy277.v26.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.databinding.ItemGameCollectionBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.core.view.game.GameGuideInfoFragment
import com.sy277.v24.HolderDL
import com.sy277.v24.OneKeyDownloadHelper
import java.io.File
import com.lzy.okgo.model.Progress

class GameCollectionItemHolder(c: Context?) :
    AbsItemHolder<GameInfoVo, GameCollectionVH>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.item_game_collection
    }

    override fun createViewHolder(view: View?): GameCollectionVH {
        return GameCollectionVH(view)
    }

    override fun onBindViewHolder(holder: GameCollectionVH, item: GameInfoVo) {
        val vb: ItemGameCollectionBinding? = holder.vb
        if (null == vb) {
            return
        }

        //===========图标部分
        GlideUtils.loadRoundImage(mContext, item.gameicon, vb.iv, R.mipmap.ic_placeholder)

        vb.tvTitle1.text = item.gamename_a?:""
        vb.tvTitle2.text = item.gamename_b?:""

        //============标签部分
        if(item.isHasCoupon){
            vb.tvCoupon.visibility=View.VISIBLE
        }else {
            vb.tvCoupon.visibility=View.GONE
        }

        // The badge text is discount1 with 折 appended, but whether the badge shows is decided by
        // showDiscount() being non-zero.
        if(item.showDiscount()!=0){
            vb.tvDiscount.text= item.discount1.toString()+"折"
            vb.tvDiscount.visibility=View.VISIBLE
        }else{
            vb.tvDiscount.visibility=View.GONE
        }

        vb.tvGenre.text=item.genre_str?:""

        //游戏标签
        if (item.game_type == 1) {
            vb.tvDes.visibility=View.GONE
            // A recycled card may still show an earlier game's tags.
            vb.tvTag1.visibility = View.GONE
            vb.tvTag2.visibility = View.GONE
            vb.tvTag3.visibility = View.GONE
            val labels=item.game_labels
            // Only indexes 1, 2 and 3 reach a tag view, so with labels [A, B, C, D, E] the tags
            // read B, C, D, while A and E are not shown; a null label gives empty text.
            labels.forEachIndexed { index, labelBean ->
                when(index){
                    1->{
                        vb.tvTag1.visibility=View.VISIBLE
                        vb.tvTag1.text=labelBean?.label_name?:""
                    }
                    2->{
                        vb.tvTag2.visibility=View.VISIBLE
                        vb.tvTag2.text=labelBean?.label_name?:""
                    }
                    3->{
                        vb.tvTag3.visibility=View.VISIBLE
                        vb.tvTag3.text=labelBean?.label_name?:""
                    }
                }
            }
        } else {
            vb.tvDes.visibility=View.VISIBLE
            vb.tvDes.text= item.game_summary?:""
            vb.tvTag1.visibility = View.GONE
            vb.tvTag2.visibility = View.GONE
            vb.tvTag3.visibility = View.GONE
        }

        vb.vAction.setOnClickListener {
            // Does nothing while the holder has no fragment attached.
            _mFragment?.goGameDetail(item.gameid, item.game_type)
        }

        //============下载部分

        val downloadListener: HolderDL = getDownloadListener(item.gameid, vb.tvDownload)

        OneKeyDownloadHelper.resumeState(vb.tvDownload, item, downloadListener)
        vb.tvDownload.setOnClickListener {
            OneKeyDownloadHelper.clickDownload(
                mContext,
                item,
                downloadListener
            )
        }

        //============动态部分
        val newslist=item.newslist
        // keep the first child, drop the previously added news rows
        vb.llContainer.removeViews(1, vb.llContainer.childCount - 1)
        newslist?.forEach {
            it?.let { info->
                val v= ActiveItemLayout(mContext)
                vb.llContainer.addView(v,LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ))
                // Tapping a row opens the guide fragment when title2 is 攻略, passing id as an Int;
                // otherwise a non-empty url opens in the browser, and a row with neither does
                // nothing.
                v.setDataAndCallback(info) {
                    if(it==null){
                        return@setDataAndCallback
                    }
                    if(!TextUtils.isEmpty(it.title2) && it.title2=="攻略"){
                        FragmentHolderActivity.startFragmentInActivity(mContext,GameGuideInfoFragment.newInstance(it.id.toInt()))
                        return@setDataAndCallback
                    }
                    if(!it.url.isNullOrEmpty()){
                        _mFragment?.let { f->
                            BrowserActivity.newInstance(f.activity,it.url?:"")
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses the listener the download helper already holds for gameId and points its text at tv,
     * so a download started under another card keeps reporting on this one; only if none exists is
     * a new one created.
     */
    private fun getDownloadListener(gameId: Int, tv: TextView): HolderDL {
        var progressListener = OneKeyDownloadHelper.getDL(gameId)
        if (progressListener != null) {
            progressListener.bindText(tv)
        }
        if (progressListener == null) {
            progressListener = object : HolderDL(gameId.toString(), tv) {
                override fun onStart(progress: Progress) {
                    freshText("0.0%")
                }

                override fun onProgress(progress: Progress) {
                    var fileSize =
                        if (progress.totalSize <= 0) 1L else progress.totalSize //防止第一个任务除以0的异常  也可以在开始下载的时候给SIZE赋值
                    // Example: 512 of 2048 bytes gives 25.0, shown as "25.0%"; with an unknown
                    // size the divisor is 1, so any currentSize above 1 exceeds 100 and shows
                    // 0.0%.
                    var percent = progress.currentSize * 100.0 / fileSize
                    percent = if (percent > 100) 0.0 else percent //防止溢出的问题~
                    val downloadProgress = String.format("%.1f", percent)
                    freshText(downloadProgress + "%")
                }

                override fun onError(progress: Progress) {}
                // The label shows whether the game is already installed, and install is requested
                // either way.
                override fun onFinish(file: File, progress: Progress) {
                    if (OneKeyDownloadHelper.checkInstalled(gameId, null)) {
                        freshText("打开")
                    } else {
                        freshText("安装")
                    }
                    OneKeyDownloadHelper.install(file, progress)
                }

                override fun onRemove(progress: Progress) {}
            }
        }
        return progressListener
    }
}
