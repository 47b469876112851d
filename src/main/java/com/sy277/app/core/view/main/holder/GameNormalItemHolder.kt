/*
 * Three row holders for the home lists: a single game row, a static title row, and the weekly-hot
 * block, whose title and games go to GamesItemHolder.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.core.data.model.game.TitleVo
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo
import com.sy277.app1.core.view.main.holder.GamesItemHolder
import com.sy277.v26.widget.GameItemLayout

/** A game row drawn by GameItemLayout. */
class GameNormalItemHolder(c: Context) : AbsItemHolder<GameInfoVo, AbsHolder>(c) {
    override fun getLayoutResId() = R.layout.item_game

    override fun createViewHolder(view: View) = AbsHolder(view)

    /**
     * The cast needs item_game's root to be a GameItemLayout; otherwise binding throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: AbsHolder, item: GameInfoVo) {
        (holder.itemView as GameItemLayout).setData(item)
    }
}

/** The title row above the hot games. */
class HomeTitleHolder(c: Context) : AbsItemHolder<TitleVo, AbsHolder>(c) {
    override fun getLayoutResId() = R.layout.item_home_title

    override fun createViewHolder(view: View) = AbsHolder(view)

    /**
     * Binds nothing, so the row shows only what item_home_title holds.
     */
    override fun onBindViewHolder(holder: AbsHolder, item: TitleVo) {}
}

/** The weekly-hot block. */
class BoutiqueGameItemHolder(c: Context) : GamesItemHolder<BoutiqueGameListVo>(c) {
    /**
     * The same string resource for every item, whatever the item holds.
     */
    override fun title(item: BoutiqueGameListVo) = mContext.getString(R.string.yizhouremenxinyou)

    override fun games(item: BoutiqueGameListVo) = item.list
}
