/*
 * Binds home-list rows to the item_home_games and item_home_cp layouts. GamesItemHolder treats the
 * layout's first child as a title TextView and rebuilds every later child on each bind from
 * games(item). Its subclasses only choose which fields of their row model supply the title and the
 * games. CPHolder loads its model's data.pic into the root view through GlideUtils.
 * RecommendTT1Holder, RecommendTT2Holder and RecommendTTGHolder bind CP1, CP2 and CPG rows in that
 * same way.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.model.main.recommend.BaseCP
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CP2
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.v26.widget.GameItemLayout

/** A block row: an optional title over its games, each drawn by GameItemLayout. */
abstract class GamesItemHolder<T>(c: Context) : AbsItemHolder<T, AbsHolder>(c) {
    open fun title(item: T): String? = null

    abstract fun games(item: T): List<GameInfoVo>?

    override fun getLayoutResId() = R.layout.item_home_games

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: T) {
        // The casts require the layout root to be a LinearLayout whose child 0 is a TextView; any
        // other layout fails here with a ClassCastException.
        val ll = holder.itemView as LinearLayout
        val title = title(item)
        (ll.getChildAt(0) as TextView).apply {
            text = title
            // A null or empty title uses GONE rather than INVISIBLE, so the hidden title also
            // takes no space.
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Recycled holders still hold the previous bind's game views, so every child after the
        // title is dropped first. For example, five children lose four. With only the title
        // present the count is 0 and nothing is removed.
        ll.removeViews(1, ll.childCount - 1)
        // A null list adds nothing and leaves only the title. Otherwise one new GameItemLayout is
        // added per game, in list order.
        games(item)?.forEach { ll.addView(GameItemLayout(mContext).apply { setData(it) }) }
    }
}

class RecommendGameItemHolder(c: Context) : GamesItemHolder<YXVo>(c) {
    override fun title(item: YXVo) = item.title

    override fun games(item: YXVo) = item.list
}

class RecommendLimitHolder(c: Context) : GamesItemHolder<NewRecommendLimitDiscountVo>(c) {
    override fun title(item: NewRecommendLimitDiscountVo) = item.data.title

    override fun games(item: NewRecommendLimitDiscountVo) = item.data.list
}

/** A CP promo row: its picture. */
open class CPHolder<T : BaseCP>(c: Context) : AbsItemHolder<T, AbsHolder>(c) {
    override fun getLayoutResId() = R.layout.item_home_cp

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: T) {
        // The layout root must itself be an ImageView for this cast to succeed.
        GlideUtils.loadRoundImage(mContext, item.data.pic, holder.itemView as ImageView)
    }
}

class RecommendTT1Holder(c: Context) : CPHolder<CP1>(c)
class RecommendTT2Holder(c: Context) : CPHolder<CP2>(c)
class RecommendTTGHolder(c: Context) : CPHolder<CPG>(c)
