/*
 * Each method posts one api name, plus paging or a game id where needed, through a shared
 * BaseRepository. All except getNoNeedSplitApkGameList hand the answer straight to the caller's
 * callback.
 */
package com.sy277.app.core.vm.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.gson.Gson
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.game.GameAppointmentOpVo
import com.sy277.app.core.data.model.game.GameListVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app1.model.game.GameFirstVo
import com.sy277.app1.model.main.recommend.XYGameVo
import com.sy277.app1.model.main.OldUserBackVo
import com.tencent.mmkv.MMKV

class BtGameViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Public, so callers can make requests through the same repository.
     */
    val repo = BaseRepository()

    /** The new-games list's header blocks. */
    fun getNewGameList(cb: OnBaseCallback<XYGameVo>) {
        repo.request(mapOf("api" to "index_new_game"), XYGameVo::class.java, cb)
    }

    /** A page of the new-games list's hot tab. */
    fun getHotData(page: Int, cb: OnBaseCallback<GameListVo>) {
        // Both paged lists ask for 12 items a page; page is sent as the caller gives it.
        repo.request(mapOf("api" to "gamelist_hot", "page" to "$page", "pagecount" to "12"), GameListVo::class.java, cb)
    }

    /** A page of the first-launch games, grouped by date. */
    fun getFirstData(page: Int, cb: OnBaseCallback<GameFirstVo>) {
        repo.request(mapOf("api" to "gamelist_first", "page" to "$page", "pagecount" to "12"), GameFirstVo::class.java, cb)
    }

    /** Reserves the game, or cancels its reservation; the answer's op says which. */
    fun gameAppointment(gameid: String?, cb: OnBaseCallback<GameAppointmentOpVo>) {
        // gameid goes in as given, null included.
        repo.request(mapOf("api" to "reserve", "gameid" to gameid), GameAppointmentOpVo::class.java, cb)
    }

    /** Caches (MMKV NO_SPLIT_APK_GAMELIST) the games that install from a single apk. */
    fun getNoNeedSplitApkGameList() {
        // Parsed as a raw BaseResponseVo. Only OK answers touch the cache, so a failure keeps the
        // last stored list.
        repo.request(mapOf("api" to "no_split_apk_gamelist"), BaseResponseVo::class.java, object : OnBaseCallback<BaseResponseVo<Any?>>() {
            override fun onSuccess(data: BaseResponseVo<Any?>?) {
                // data is re-serialized with Gson, so the cache holds the JSON text of whatever
                // the server returned.
                if (data?.isStateOK == true) MMKV.defaultMMKV().encode("NO_SPLIT_APK_GAMELIST", Gson().toJson(data.data))
            }
        })
    }

    /** The signed-in user's returning-user reward (type_id, content). */
    fun getOldUserBackReward(cb: OnBaseCallback<OldUserBackVo>) {
        repo.request(mapOf("api" to "old_user_back_reward"), OldUserBackVo::class.java, cb)
    }

    /** The search suggestions of the header search box. */
    fun getGameSearchData(cb: OnBaseCallback<Any?>) {
        // Parsed as a raw BaseResponseVo, which the callback receives untyped.
        repo.request(mapOf("api" to "game_search_data"), BaseResponseVo::class.java, cb)
    }
}
