/*
 * A list fragment that fetches one h5_collection answer and turns it into rows. The first row is
 * one H5DataVo built from the recommend and played lists, followed by every GameInfoVo of list as
 * a collection card. Both the first lazy show and each pull-to-refresh call getData. onAfter ends
 * the refresh whatever the outcome.
 */
package com.sy277.v26.ui

import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.v26.holder.GameCollectionItemHolder
import com.sy277.v26.holder.H5DataVo
import com.sy277.v26.holder.JPH5Holder

/** The H5 tab: the H5 strip (recommend and played) and the collection cards (api h5_collection). */
class JPHYGameListFragment : BaseListFragment<Any>() {
    private val repo = BaseRepository()

    /**
     * Shape of the answer's data; Gson fills it, so any of the three lists may be null.
     */
    class Data(val recommendList: List<GameInfoVo>?, val playedList: List<GameInfoVo>?, val list: List<GameInfoVo>?)

    override fun getStateEventKey(): Any? = null

    override fun createAdapter(): BaseRecyclerAdapter<*> = BaseRecyclerAdapter.Builder<Any>()
        .bind(H5DataVo::class.java, JPH5Holder(_mActivity))
        .bind(GameInfoVo::class.java, GameCollectionItemHolder(_mActivity))
        .build()
        .setTag(R.id.tag_fragment, this)

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The whole collection arrives in one request, so loading more is turned off.
        setLoadingMoreEnabled(false)
        getData()
    }

    override fun onRefresh() {
        super.onRefresh()
        getData()
    }

    private fun getData() {
        repo.request(mapOf("api" to "h5_collection"), object : TypeToken<BaseResponseVo<Data>>() {}.type,
            object : OnBaseCallback<BaseResponseVo<Data>>() {
                override fun onSuccess(data: BaseResponseVo<Data>?) {
                    // A null response or missing data keeps the rows already shown; only a real
                    // answer clears them.
                    val d = data?.data ?: return
                    clearData()
                    // Null lists become empty ones, so after any answer with data the strip row is
                    // always the first row.
                    addData(H5DataVo(d.recommendList ?: listOf(), d.playedList ?: listOf()))
                    addAllData(d.list)
                }

                override fun onAfter() {
                    refreshAndLoadMoreComplete()
                }
            })
    }
}
