/*
 * Asks the server for one game's details through api gameinfo and hands the answer straight to the
 * caller's callback.
 */
package com.sy277.app.core.vm.game

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sy277.app.core.data.model.game.GameDataVo
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.inner.OnBaseCallback

class GameViewModel(application: Application) : AndroidViewModel(application) {
    private val repo = BaseRepository()

    fun getGameDetailInfo(gameid: Int, cb: OnBaseCallback<GameDataVo>) {
        // The id is sent as a decimal string, like every value in these parameter maps.
        repo.request(mapOf("api" to "gameinfo", "gameid" to "$gameid"), GameDataVo::class.java, cb)
    }
}
