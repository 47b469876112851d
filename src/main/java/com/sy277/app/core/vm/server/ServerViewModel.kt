/*
 * Requests one page of rank data through api rank_list and passes the answer to the caller.
 */
package com.sy277.app.core.vm.server

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app1.model.rank.RankDataVo

class ServerViewModel(application: Application) : AndroidViewModel(application) {
    private val repo = BaseRepository()

    /** The three rank lists. */
    fun getRankList(page: Int, cb: OnBaseCallback<RankDataVo>) {
        // The page goes as a decimal string.
        repo.request(mapOf("api" to "rank_list", "page" to "$page"), RankDataVo::class.java, cb)
    }
}
