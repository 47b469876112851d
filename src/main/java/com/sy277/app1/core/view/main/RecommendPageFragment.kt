/*
 * Loads the recommend_page API on first show and again on each refresh, then rebuilds the list in
 * a fixed order: entry row, banner of menu images, footer. The adapter maps each item class to its
 * holder, so the class added decides which row renders. Loading more is off, so one response fills
 * the whole page.
 */
package com.sy277.app1.core.view.main

import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app1.core.view.main.holder.BottomItemHolder
import com.sy277.app1.core.view.main.holder.EnterItemHolder
import com.sy277.app1.model.main.recommend.BottomVo
import com.sy277.app1.model.main.recommend.EnterVo
import com.sy277.app1.model.main.recommend.Slider2
import com.sy277.v21.ui.holder.JPBannerHolder

/** The recommend tab: entry row, menu images and the find-more footer (api recommend_page). */
class RecommendPageFragment : BaseListFragment<Any>() {
    private val repo = BaseRepository()

    /**
     * Gson fills this from the response's data field; either list may be null and is passed on as
     * it is.
     */
    class Data(val enter: List<EnterVo.EnterItem>?, val menu: List<Slider2>?)

    override fun getStateEventKey(): Any? = null

    override fun createAdapter(): BaseRecyclerAdapter<*> = BaseRecyclerAdapter.Builder<Any>()
        .bind(EnterVo::class.java, EnterItemHolder(_mActivity))
        .bind(BannerListVo::class.java, JPBannerHolder(_mActivity, 0))
        .bind(BottomVo::class.java, BottomItemHolder(_mActivity))
        .build()
        .setTag(R.id.tag_fragment, this)

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        setLoadingMoreEnabled(false)
        getData()
    }

    override fun onRefresh() {
        super.onRefresh()
        getData()
    }

    private fun getData() {
        repo.request(mapOf("api" to "recommend_page"), object : TypeToken<BaseResponseVo<Data>>() {}.type,
            object : OnBaseCallback<BaseResponseVo<Data>>() {
                override fun onSuccess(data: BaseResponseVo<Data>?) {
                    // With no data the old rows stay on screen, since clearData runs only when
                    // there is something new to show.
                    val d = data?.data ?: return
                    clearData()
                    addData(EnterVo(d.enter))
                    addData(BannerListVo(d.menu, 0))
                    addData(BottomVo())
                }

                override fun onAfter() {
                    // Kept out of onSuccess, so its early return does not skip stopping the
                    // refresh indicator.
                    refreshAndLoadMoreComplete()
                }
            })
    }
}
