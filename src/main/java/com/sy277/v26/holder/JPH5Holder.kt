/*
 * Binds an H5DataVo into a JPH5Layout and routes its two actions: detail opens the game's detail
 * page through the attached fragment, and play opens the game in the in-app browser.
 */
package com.sy277.v26.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.model.UserInfoModel
import com.sy277.v26.widget.JPH5Layout

class JPH5Holder(c: Context?) :
    AbsItemHolder<H5DataVo, JPH5VH>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.item_jp_h5
    }

    override fun createViewHolder(view: View?): JPH5VH {
        return JPH5VH(view)
    }

    override fun onBindViewHolder(holder: JPH5VH, item: H5DataVo) {
        val vb = holder.vb
        if (null == vb) {
            return
        }
        vb.jp?.run {
            cb = object :JPH5Layout.OnClickCallback{
                override fun detail(info: GameInfoVo) {
                    _mFragment?.goGameDetail(info.gameid,info.game_type)
                }

                override fun play(info: GameInfoVo) {
                    val userInfo = UserInfoModel.getInstance().userInfo
                    // Play needs both an attached fragment and a logged-in user; otherwise the tap
                    // is ignored.
                    if(_mFragment!=null&&userInfo!=null){
                        // A non-null game_download_url is opened as is; otherwise a login address
                        // is built from gameid and the user's tgid, uid and token.
                        BrowserActivity.newInstance(
                            _mFragment!!.activity,
                           info.game_download_url?:"https://sdk.games.example/index.php/H5sdk/token_login?gameid=" + info.gameid +
                                "&tgid=" + userInfo.tgid + "&uid=" + userInfo.uid +
                                "&token=" + userInfo.token + "&comefrom=1&from_type=1"
                            , true, info.gamename_a,info.gameid.toString()
                        )
                    }
                }
            }
            // The callback is assigned before setData, so it is in place by the time the data is
            // shown.
            setData(item)
        }
    }
}
