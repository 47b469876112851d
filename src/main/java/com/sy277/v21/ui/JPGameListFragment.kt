/*
 * Shows one slider tab: a banner row followed by game cards. Both come from one slider_gamelist
 * request keyed by the slider_id argument that newInstance stores. Each load, on lazy init and on
 * refresh, replaces the whole list. The adapter maps BannerListVo rows to JPBannerHolder and
 * GameInfoVo rows to JPGameHolder.
 */
package com.sy277.v21.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.gson.reflect.TypeToken
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app1.model.main.recommend.Slider2
import com.sy277.v21.data.TitleBean
import com.sy277.v21.ui.holder.JPBannerHolder
import com.sy277.v21.ui.holder.JPGameHolder

/** A slider tab: its banner and game cards (api slider_gamelist, by slider_id). */
class JPGameListFragment : BaseListFragment<Any>() {
    private val repo = BaseRepository()

    /**
     * Shape Gson parses the response data into: the banner sliders and the games, either of which
     * may be null.
     */
    class Data(val slider: List<Slider2>?, val list: List<GameInfoVo>?)

    override fun getStateEventKey(): Any? = null

    override fun createAdapter(): BaseRecyclerAdapter<*> = BaseRecyclerAdapter.Builder<Any>()
        .bind(BannerListVo::class.java, JPBannerHolder(_mActivity, 0))
        .bind(GameInfoVo::class.java, JPGameHolder(_mActivity))
        .build()
        .setTag(R.id.tag_fragment, this)

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The request carries no page, so load-more stays off.
        setLoadingMoreEnabled(false)
        getData()
    }

    override fun onRefresh() {
        super.onRefresh()
        getData()
    }

    private fun getData() {
        // requireArguments throws if the fragment was built without a bundle, and a bundle lacking
        // slider_id reads as 0.
        val map = mapOf("api" to "slider_gamelist", "slider_id" to requireArguments().getInt("slider_id").toString())
        repo.request(map, object : TypeToken<BaseResponseVo<Data>>() {}.type,
            object : OnBaseCallback<BaseResponseVo<Data>>() {
                override fun onSuccess(data: BaseResponseVo<Data>?) {
                    val d = data?.data ?: return
                    clearData()
                    // The banner row always goes first and is added even when d.slider is null.
                    addData(BannerListVo(d.slider, 0))
                    addAllData(d.list)
                }

                override fun onAfter() {
                    refreshAndLoadMoreComplete()
                }
            })
    }

    companion object {
        /**
         * Only the bean's sliderId travels, as the int argument slider_id.
         */
        fun newInstance(bean: TitleBean) =
            JPGameListFragment().apply { arguments = bundleOf("slider_id" to bean.sliderId) }
    }
}
