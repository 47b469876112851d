/*
 * Binds one Active648Item card row in a list: it fills the names, icon and genre, and builds a
 * styled card-content line. It then wires three click targets. The card button posts a CardEvent
 * to the default EventBus. The download text is driven by OneKeyDownloadHelper with a listener
 * from getDownloadListener. The action view opens the game detail fragment. The item is converted
 * to game info once per bind, so resumeState and clickDownload share the same object and listener.
 */
package com.sy277.v21.ui.holder

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.databinding.ItemActive648Binding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.v21.Active648Item
import com.sy277.v21.event.CardEvent
import com.sy277.v24.HolderDL
import com.sy277.v24.OneKeyDownloadHelper

import org.greenrobot.eventbus.EventBus

class Active648Holder(context: Context) :
    AbsItemHolder<Active648Item, BindingHolder<ItemActive648Binding>>(
        context
    ) {
    override fun getLayoutResId(): Int = R.layout.item_active648

    override fun createViewHolder(view: View): BindingHolder<ItemActive648Binding> {
        return BindingHolder(ItemActive648Binding.bind(view))
    }

    override fun onBindViewHolder(holder: BindingHolder<ItemActive648Binding>, item: Active648Item) {
        val vb = holder.vb


        // Subtitle rule: game_type 3 adds an H5 marker. With no secondary name, only type-3 games
        // show the subtitle at all.
        if (item.gamename_b.isNullOrEmpty()){
            if (item.game_type!=3){
                vb.tvName2.visibility = View.GONE
            }else{
                vb.tvName2.visibility = View.VISIBLE
                vb.tvName2.text = "H5游戏"
            }
        }else{
            vb.tvName2.visibility = View.VISIBLE
            if (item.game_type!=3){
                vb.tvName2.text = item.gamename_b
            }else{
                vb.tvName2.text = "${item.gamename_b} H5游戏"
            }
        }


        GlideUtils.loadRoundImage(mContext, item.gameicon, vb.icon, R.mipmap.ic_placeholder)


        vb.tvName.text = item.gamename_a ?: ""


        // Swaps the spaced " • " genre separator for a compact "·". A null genre shows as empty
        // text.
        vb.tvGenre.text = (item.genre_str?.replace(" • ", "·") ?: "")

        // Strips the label text and both the ASCII and full-width colons from the card content,
        // then prefixes the localized card title.
        val content = SpannableStringBuilder("${getS(R.string.active648_card)} : ${item.cardinfo?.cardcontent
            ?.replace(getS(R.string.libaoneirong), "")
            ?.replace(":", "")
            ?.replace("：", "")
        }")
        // Enlarge and colour the leading card label
        content.setSpan(AbsoluteSizeSpan(SizeUtils.sp2px(16f)), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(Color.parseColor("#D0401E")), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        vb.tvContent.text = content


        val vo = item.toGameInfo()
        // A missing gameid maps to -1 here for the download listener, while the detail click below
        // falls back to 0.
        val dl = getDownloadListener(item.gameid ?: -1, vb.tvDownload)
        OneKeyDownloadHelper.resumeState(vb.tvDownload, vo, dl)
        vb.ivBtn.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so the event
            // carries the row's current position.
            EventBus.getDefault()
                .post(CardEvent(item.cardid?:"", holder.adapterPosition))
        }
        vb.tvDownload.setOnClickListener {
            OneKeyDownloadHelper.clickDownload(mContext, vo, dl)
        }
        vb.vAction.setOnClickListener {
            val gameId = item.gameid?:0
            val gameType = item.game_type?:0
            FragmentHolderActivity.startFragmentInActivity(
                mContext,
                NewGameDetailInfoFragment.newInstance(gameId, gameType)
            )
        }
    }

    private fun appendArray(arr: MutableList<String>?): String {
        var result = ""
        arr?.forEach {
            result += "$it · "
        }
        return result.substring(0, result.length - 4)
    }


    /**
     * Reuses a listener that OneKeyDownloadHelper already holds for this game id and rebinds it to
     * this text view, since rows are recycled. Otherwise it creates an anonymous HolderDL keyed by
     * the id and its string form.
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
