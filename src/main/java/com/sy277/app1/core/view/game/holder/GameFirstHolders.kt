/*
 * Two item holders, one per item type: GameFirstTitleHolder writes time into an item_home_title
 * view, and GameFirstNormalItemHolder passes item.vo to an item_game view. Each casts its root
 * view, so those layouts need a TextView root and a GameItemLayout root.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.v26.model.GameFirstItemVo
import com.sy277.v26.model.GameFirstTitleVo
import com.sy277.v26.widget.GameItemLayout

/** A date header of the first-launch list. */
class GameFirstTitleHolder(c: Context) : AbsItemHolder<GameFirstTitleVo, AbsHolder>(c) {
    override fun getLayoutResId() = R.layout.item_home_title

    override fun createViewHolder(view: View) = AbsHolder(view)

    /**
     * A root that is not a TextView throws ClassCastException at bind time.
     */
    override fun onBindViewHolder(holder: AbsHolder, item: GameFirstTitleVo) {
        (holder.itemView as TextView).text = item.time
    }
}

/** A game of the first-launch list. */
class GameFirstNormalItemHolder(c: Context) : AbsItemHolder<GameFirstItemVo, AbsHolder>(c) {
    override fun getLayoutResId() = R.layout.item_game

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: GameFirstItemVo) {
        (holder.itemView as GameItemLayout).setData(item.vo)
    }
}
