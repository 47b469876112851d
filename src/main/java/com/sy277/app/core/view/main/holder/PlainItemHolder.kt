/*
 * A generic holder inflates item_none and binds nothing, and eight subclasses each pin its type to
 * one model, so a list can register a holder per model type.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.gonggao.LunBoGongGaoListVo
import com.sy277.app.core.data.model.jump.AppJumpInfoBean
import com.sy277.app.core.data.model.mainpage.H5PlayedVo
import com.sy277.app.core.data.model.mainpage.figurepush.GameFigurePushVo
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumListVo
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumVo
import com.sy277.app.core.data.model.tryplay.TryGameItemVo
import com.sy277.app.core.data.model.video.GameVideoInfoVo

/** A holder for a row model the lists bind but never add: it shows nothing. */
open class PlainItemHolder<T>(c: Context) : AbsItemHolder<T, AbsHolder>(c) {
    override fun getLayoutResId() = R.layout.item_none

    override fun createViewHolder(view: View) = AbsHolder(view)

    /**
     * Ignores the item, so any value, null included, leaves the row as it was inflated.
     */
    override fun onBindViewHolder(holder: AbsHolder, item: T) {}
}

/**
 * Each class below only fixes T; all of them share item_none and the empty bind.
 */
class AdBannerItemHolder(c: Context) : PlainItemHolder<AppJumpInfoBean>(c)
class GameAlbumItemHolder(c: Context) : PlainItemHolder<GameAlbumVo>(c)
class GameFigurePushItemHolder(c: Context) : PlainItemHolder<GameFigurePushVo>(c)
class GameAlbumListItemHolder(c: Context) : PlainItemHolder<GameAlbumListVo>(c)
class GameH5PlayedItemHolder(c: Context) : PlainItemHolder<H5PlayedVo>(c)
class TryGameItemHolder(c: Context) : PlainItemHolder<TryGameItemVo>(c)
class GameVideoJZItemHolder(c: Context) : PlainItemHolder<GameVideoInfoVo>(c)
class LunBoGongGaoItemHolder(c: Context) : PlainItemHolder<LunBoGongGaoListVo>(c)
