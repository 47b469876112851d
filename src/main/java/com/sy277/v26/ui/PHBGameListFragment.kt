/*
 * Shows a ranked game list whose three tabs pick one of three lists. On lazy init it requests the
 * rank data through the view model and stores the three lists in companion LiveData. It then
 * builds the RecyclerView with a RankHolder for GameInfoVo rows. A tab change, or a successful
 * response, calls freshData, which rebuilds the adapter from the list chosen by index.
 */
package com.sy277.v26.ui

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.vm.server.ServerViewModel
import com.sy277.app.databinding.FragmentIndexRankBinding
import com.sy277.app1.model.rank.RankDataVo
import com.sy277.app1.model.rank.RankListVo
import com.sy277.app1.view.RankHolder
import com.sy277.v26.widget.RankTabLayout

class PHBGameListFragment : BaseFragment<ServerViewModel>() {

    lateinit var vb: FragmentIndexRankBinding
    lateinit var adapter: BaseRecyclerAdapter<Any>

    companion object {
        // These holders live in the companion, so every instance shares the last fetched lists for
        // the whole process; the code only reads and writes .value and never observes them.
        val news = MutableLiveData<RankListVo.RankData?>(null)
        val benefits = MutableLiveData<RankListVo.RankData?>(null)
        val rewan = MutableLiveData<RankListVo.RankData?>(null)
    }

    /*
    * 0-ranking_new
    * 1-ranking_rewan
    * 2-ranking_benefits
    * */
    var index = 0

    override fun getStateEventKey(): Nothing? {
        return null
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_index_rank
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        vb = FragmentIndexRankBinding.bind(rootView)
        showSuccess()

        getData()

        vb.rlv.layoutManager = LinearLayoutManager(_mActivity)
        adapter = BaseRecyclerAdapter.Builder<Any>()
            .bind(GameInfoVo::class.java, RankHolder(_mActivity)).build()
            .setTag(R.id.tag_fragment, this)
        vb.rlv.adapter = adapter

        // The tab position is used directly as index; a position outside 0..2 matches no branch in
        // freshData, so the list is just left empty.
        vb.rtl.setCb(object : RankTabLayout.OnChangeListener {
            override fun onChange(position: Int) {
                index = position
                freshData()
            }
        })
    }

    /**
     * The adapter is cleared and redrawn before refilling, so stale rows never mix with the new
     * tab's rows; for index 1 the rewan list is copied with toMutableList, so the adapter gets its
     * own list rather than the one in the LiveData.
     */
    private fun freshData() {
        adapter.clear()
        adapter.notifyDataSetChanged()
        when (index) {
            0 -> {
                adapter.addAllData(news.value?.list?.toMutableList())
            }
            1 -> {
                adapter.addAllData(rewan.value?.list?.toMutableList())
            }
            2 -> {
                adapter.addAllData(benefits.value?.list?.toMutableList())
            }
        }
    }

    private fun getData() {

        mViewModel.getRankList(1, object : OnBaseCallback<RankDataVo>() {
            // Only onSuccess is handled; if data or data.data is null, the holders and the shown
            // list stay unchanged.
            override fun onSuccess(data: RankDataVo?) {
                data?.data?.let {
                    news.value = it.ranking_new
                    benefits.value = it.ranking_benefits
                    rewan.value = it.ranking_rewan
                    freshData()
                }
            }
        })
    }
}
