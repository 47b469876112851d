/*
 * Shows the 648 card list through BaseListFragment, loading the whole list on first lazy init and
 * on every refresh, with load-more off. Rows are drawn by Active648Holder, and the adapter carries
 * this fragment under tag_fragment. Claims arrive as CardEvent through EventBus at onCardEvent,
 * which sends the claim for a signed-in user and toasts the answer.
 */
package com.sy277.v21.ui

import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.v21.Active648Item
import com.sy277.v21.event.CardEvent
import com.sy277.v21.ui.holder.Active648Holder
import org.greenrobot.eventbus.Subscribe

/** The 648 card page (api active648_list); a row's claim button claims its card (api active648_card). */
class Active648Fragment : BaseListFragment<Any>() {
    private val repo = BaseRepository()

    override fun getLayoutResId() = R.layout.fragment_title_list

    override fun getStateEventKey(): Any? = null

    /**
     * Only Active648Item is bound to a holder, and getData adds nothing else.
     */
    override fun createAdapter(): BaseRecyclerAdapter<*> = BaseRecyclerAdapter.Builder<Any>()
        .bind(Active648Item::class.java, Active648Holder(_mActivity))
        .build()
        .setTag(R.id.tag_fragment, this)

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(getS(R.string.active648_card))
        // getData sends no page parameter, so load-more stays off.
        setLoadingMoreEnabled(false)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        getData()
    }

    override fun onRefresh() {
        super.onRefresh()
        getData()
    }

    private fun getData() {
        repo.request(mapOf("api" to "active648_list"), object : TypeToken<BaseResponseVo<List<Active648Item>>>() {}.type,
            object : OnBaseCallback<BaseResponseVo<List<Active648Item>>>() {
                override fun onSuccess(data: BaseResponseVo<List<Active648Item>>?) {
                    // A null response or null data returns early and keeps the current rows
                    // instead of clearing them.
                    val list = data?.data ?: return
                    clearData()
                    addAllData(list)
                }

                override fun onAfter() {
                    // Ends the refresh and load-more state once the request finishes.
                    refreshAndLoadMoreComplete()
                }
            })
    }

    /** Claims the card of the tapped row for the signed-in user; the answer's msg is shown. */
    @Subscribe
    fun onCardEvent(event: CardEvent) {
        // When checkLogin returns false, no claim request is sent.
        if (!checkLogin()) return
        repo.request(mapOf("api" to "active648_card", "cardid" to event.cardid), BaseResponseVo::class.java,
            object : OnBaseCallback<BaseResponseVo<*>>() {
                override fun onSuccess(data: BaseResponseVo<*>?) {
                    // A failed state shows the error toast with the server's msg; a null response
                    // also takes this branch, with a null msg.
                    if (data?.isStateOK == true) ToastT.success(_mActivity, data.msg) else ToastT.error(_mActivity, data?.msg)
                }
            })
    }
}
