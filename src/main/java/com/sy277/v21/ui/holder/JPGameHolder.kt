/*
 * Binds one GameInfoVo row: cover and icon, names, a discount badge, genre, summary, two optional
 * tags and download controls. Tapping the row opens the game detail fragment. The download text
 * and the cover image both call clickDownload with one listener from getDownloadListener, and its
 * state is first restored by resumeState. The pixel sizes xPad4 and xPad1 are computed once per
 * holder from pt units and reused on every bind.
 */
package com.sy277.v21.ui.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.AdaptScreenUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.databinding.ItemJpGameBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.v24.HolderDL
import com.sy277.v24.OneKeyDownloadHelper

class JPGameHolder(context: Context) : AbsItemHolder<GameInfoVo, BindingHolder<ItemJpGameBinding>>(
    context
) {

    override fun getLayoutResId(): Int = R.layout.item_jp_game

    override fun createViewHolder(view: View): BindingHolder<ItemJpGameBinding> {
        return BindingHolder(ItemJpGameBinding.bind(view))
    }

    /**
     * Pixel equivalents of 4 pt and 1 pt, used for the badge padding and corner radius.
     */
    var xPad4 = AdaptScreenUtils.pt2Px(4f)
    var xPad1 = AdaptScreenUtils.pt2Px(1f)

    override fun onBindViewHolder(holder: BindingHolder<ItemJpGameBinding>, item: GameInfoVo) {
        val vb = holder.vb

        GlideUtils.loadRoundImage(mContext, item.pic, vb.iv, R.mipmap.img_placeholder_v_2)
        GlideUtils.loadRoundImage(mContext, item.gameicon, vb.icon, R.mipmap.ic_placeholder)


        vb.tvName.text = item.gamename_a
        // Visibility and text size are reset on every bind because recycled views keep the
        // previous item's values. Only the "name plus H5" case shrinks the text to 13.
        vb.name2.visibility = View.VISIBLE
        vb.name2.textSize = 14f
        if(TextUtils.isEmpty(item.gamename_b)){
            if(item.game_type==3){
                vb.name2.text = "H5游戏"
            }else{
                vb.name2.visibility = View.GONE
            }
        } else {
            if (item.game_type==3){
                vb.name2.text = "${item.gamename_b} H5游戏"
                vb.name2.textSize =13f
            }else{
                vb.name2.text = item.gamename_b
            }
        }

        //Pic折扣角标
        if (item.showDiscount()==0){
            // showDiscount() picks the badge: 0 hides it, 1 shows discount, and 2 shows
            // flash_discount. Any other value also hides it, although the background is still
            // assigned below.
            vb.tvDiscount.visibility=View.GONE
        }else{
            vb.tvDiscount.visibility = View.VISIBLE
            val drawable = GradientDrawable()
            // The radius scales with screen density. For example, if xPad1 is 3 px, the radius is
            // 36 px.
            drawable.cornerRadius = (12 * xPad1).toFloat()
            // Gives the badge 4 pt of horizontal padding and 2 pt of vertical padding.
            vb.tvDiscount.setPadding(xPad4, xPad1 * 2, xPad4, xPad1 * 2)
            vb.tvDiscount.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            //更新折扣显示
            //商品折扣/特惠折扣显示
            if (item.showDiscount()==1) {
                vb.tvDiscount.text = "${item.discount}${getS(R.string.zhe)}"
                drawable.setColor(Color.parseColor("#FF3600"))
            }else
            if (item.showDiscount()==2) {
                vb.tvDiscount.text = "${item.flash_discount}${getS(R.string.zhe)}"
                drawable.setColor(Color.parseColor("#FF3600"))
                drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            }else
            {
                vb.tvDiscount.visibility = View.GONE
            }
            vb.tvDiscount.background = drawable
        }

        vb.tvGenre.text = item.genre_str

        vb.tvDes.text = item.game_summary


        // The voucher tag shows only when has_coupon is exactly 1. The second tag shows whenever
        // first_label is non-null, using its label_name.
        if (item.has_coupon==1){
            vb.tvTag1.text = getS(R.string.daijinquan)
            vb.tvTag1.visibility = View.VISIBLE
        }else{
            vb.tvTag1.visibility = View.GONE
        }
        if (item.first_label!=null){
            vb.tvTag2.text = item.first_label?.label_name
            vb.tvTag2.visibility = View.VISIBLE
        }else{
            vb.tvTag2.visibility = View.GONE
        }

        vb.v.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(
                mContext,
                NewGameDetailInfoFragment.newInstance(item.gameid, item.game_type)
            )
        }

        val dl = getDownloadListener(item.gameid, vb.tvDownload)
        OneKeyDownloadHelper.resumeState(vb.tvDownload, item, dl)
        vb.tvDownload.setOnClickListener {
            OneKeyDownloadHelper.clickDownload(mContext, item, dl)
        }
        // The cover image starts the download flow rather than opening the detail page.
        vb.iv.setOnClickListener {
            OneKeyDownloadHelper.clickDownload(mContext, item, dl)
        }
    }

    /**
     * Reuses the listener that OneKeyDownloadHelper already holds for this game and rebinds it to
     * the current text view. If none exists, it creates a new HolderDL for the id.
     */
    private fun getDownloadListener(gameId: Int, tv: TextView): HolderDL {
        var dl = OneKeyDownloadHelper.getDL(gameId)
        if (dl != null) {
            dl.bindText(tv)
        }
        if (dl == null) {
            dl = object : HolderDL(tv, gameId, "$gameId") {}
        }
        return dl
    }
}
