/*
 * Binds a BannerListVo as a horizontal list of ItemMenuAdapter items; the item_jp_banner layout is
 * itself that RecyclerView. Taps come back through the adapter's cb as JumpListener.onJump and go
 * to the hosting fragment's appJump.
 */
package com.sy277.v21.ui.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.v26.holder.ItemMenuAdapter
import com.sy277.v26.holder.JumpListener

/** A row of banner images (ItemMenuAdapter); a tap jumps through the page's appJump. */
class JPBannerHolder(context: Context, @Suppress("UNUSED_PARAMETER") type: Int) :
    AbsItemHolder<BannerListVo, AbsHolder>(context) {
    override fun getLayoutResId() = R.layout.item_jp_banner

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: BannerListVo) {
        // The cast requires item_jp_banner's root to be a RecyclerView; any other root throws
        // ClassCastException on bind.
        val rv = holder.itemView as RecyclerView
        // A new layout manager and adapter are set on every bind, so a recycled row replaces the
        // previous banner list entirely.
        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // A null banner list shows an empty row.
        rv.adapter = ItemMenuAdapter(item.data ?: listOf()).apply {
            cb = object : JumpListener {
                override fun onJump(bean: AppBaseJumpInfoBean) {
                    // With no fragment attached, a tap does nothing.
                    _mFragment?.appJump(bean)
                }
            }
        }
    }
}
