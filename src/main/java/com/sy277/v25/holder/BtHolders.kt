/*
 * Declares three list-row holders with no behaviour of their own: two reuse PlainItemHolder for
 * BtEnterVo and BtEnterMenuVo, and the video row only tells GamesItemHolder which games to show.
 */
package com.sy277.v25.holder

import android.content.Context
import com.sy277.app.core.view.main.holder.PlainItemHolder
import com.sy277.app1.core.data.model.game.BtEnterMenuVo
import com.sy277.app1.core.data.model.game.VideoItemVo
import com.sy277.app1.core.view.main.holder.GamesItemHolder
import com.sy277.app1.model.main.recommend.BtEnterVo

class BtEnterHolder(c: Context) : PlainItemHolder<BtEnterVo>(c)
class BtAdItemHolder(c: Context) : PlainItemHolder<BtEnterMenuVo>(c)

/** The video promo row: its games. */
class VideoItemsHolder(c: Context) : GamesItemHolder<VideoItemVo>(c) {
    override fun games(item: VideoItemVo) = item.list
}
