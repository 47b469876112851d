/*
 * Shows a game home tab: a header built from one page response, a tab row, and then one of two
 * paged lists, either hot games or first-release games grouped under time labels. At start the
 * header comes from AppModel's cache when that cache is valid; otherwise it is requested. Both
 * lists are requested in either case, and each has its own page counter and buffer. The isHot flag
 * picks which list is visible, and handleDatas rebuilds every row from vo plus the matching
 * buffer, so switching tabs needs no request. Reservation events from the event bus open game
 * detail or toggle a reservation in place.
 */
package com.sy277.v26.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager

import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.game.GameAppointmentListVo
import com.sy277.app.core.data.model.game.GameAppointmentOpVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.game.GameListVo
import com.sy277.app.core.data.model.gonggao.LunBoGongGaoListVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.data.model.jump.AppJumpInfoBean
import com.sy277.app.core.data.model.mainpage.H5PlayedVo
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo
import com.sy277.app.core.data.model.mainpage.figurepush.GameFigurePushVo
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumListVo
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumVo
import com.sy277.app.core.data.model.tryplay.TryGameItemVo
import com.sy277.app.core.data.model.video.GameVideoInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app.core.view.main.holder.AdBannerItemHolder
import com.sy277.app.core.view.main.holder.BoutiqueGameItemHolder
import com.sy277.app.core.view.main.holder.GameAlbumItemHolder
import com.sy277.app.core.view.main.holder.GameAlbumListItemHolder
import com.sy277.app.core.view.main.holder.GameFigurePushItemHolder
import com.sy277.app.core.view.main.holder.GameH5PlayedItemHolder
import com.sy277.app.core.view.main.holder.GameNormalItemHolder
import com.sy277.app.core.view.main.holder.GameVideoJZItemHolder
import com.sy277.app.core.view.main.holder.HomeTitleHolder
import com.sy277.app.core.view.main.holder.LunBoGongGaoItemHolder
import com.sy277.app.core.view.main.holder.TryGameItemHolder
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app1.AppModel
import com.sy277.app1.core.data.model.game.BtEnterMenuVo
import com.sy277.app1.core.data.model.game.TitleVo
import com.sy277.app1.core.data.model.game.VideoItemVo
import com.sy277.app1.core.view.dlg.BookDialogHelper
import com.sy277.app1.core.view.game.holder.GameFirstNormalItemHolder
import com.sy277.app1.core.view.game.holder.GameFirstTitleHolder
import com.sy277.app1.core.view.main.holder.BottomItemHolder
import com.sy277.app1.core.view.main.holder.RecommendGameItemHolder
import com.sy277.app1.core.view.main.holder.RecommendLimitHolder
import com.sy277.app1.core.view.main.holder.RecommendTT1Holder
import com.sy277.app1.core.view.main.holder.RecommendTT2Holder
import com.sy277.app1.core.view.main.holder.RecommendTTGHolder
import com.sy277.app1.model.game.GameFirstGroupVo
import com.sy277.app1.model.game.GameFirstVo
import com.sy277.app1.model.main.recommend.BaseCP
import com.sy277.app1.model.main.recommend.BottomVo
import com.sy277.app1.model.main.recommend.BtEnterVo
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CP2
import com.sy277.app1.model.main.recommend.CP5
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo
import com.sy277.app1.model.main.recommend.RecommendPage
import com.sy277.app1.model.main.recommend.RecommendTypeGame
import com.sy277.app1.model.main.recommend.ReserveData
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.app1.model.main.recommend.XYGameData
import com.sy277.app1.model.main.recommend.XYGameVo
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.app1.model.test.PlayerUrlVo
import com.sy277.v21.ui.holder.JPBannerHolder
import com.sy277.v25.holder.BtAdItemHolder
import com.sy277.v25.holder.BtEnterHolder
import com.sy277.v25.holder.VideoItemsHolder
import com.sy277.v26.model.BookEvent
import com.sy277.v26.model.BookJump
import com.sy277.v26.model.GameFirstItemVo
import com.sy277.v26.model.GameFirstTitleVo
import com.sy277.v26.widget.XYTab
import com.sy277.v26.widget.XYTabLayoutItemHolder
import com.sy277.v26.widget.XYYY
import com.sy277.v26.widget.XYYYHolder

import org.greenrobot.eventbus.Subscribe

/**
 * Page results are appended to the adapter only while their list is visible, but they always go
 * into their buffer so a later rebuild can replay them.
 */
class XYGameListFragment : BaseListFragment<BtGameViewModel>() {

    /**
     * Set only from a header response or the cache; handleDatas checks isInitialized, so a tab
     * change before any header arrives changes nothing.
     */
    private lateinit var vo: XYGameData
    /**
     * Time label of the last title row added to the first-release list, so groups with the same
     * label across pages share one heading; reset to null on refresh and before each rebuild.
     */
    private var lastTitle: String? = null
    /**
     * Page numbers start at 1; load-more raises them before requesting, and a failed request
     * lowers them again.
     */
    private var hotPage = 1
    private var firstPage = 1

    /**
     * Every page loaded so far for each list, kept whichever tab is visible and emptied only on
     * refresh.
     */
    private val hotList = ArrayList<GameInfoVo>()
    private val firstList = ArrayList<GameFirstGroupVo>()

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    /**
     * Each row's model class selects its holder; the built adapter stores this fragment under
     * R.id.tag_fragment.
     */
    override fun createAdapter(): BaseRecyclerAdapter<Any> {
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(BannerListVo::class.java, JPBannerHolder(_mActivity, 0))
            .bind(BoutiqueGameListVo::class.java, BoutiqueGameItemHolder(_mActivity))
            .bind(XYTab::class.java, XYTabLayoutItemHolder(_mActivity))
            //游戏列表
            .bind(GameInfoVo::class.java, GameNormalItemHolder(_mActivity))
            //游戏广告
            .bind(AppJumpInfoBean::class.java, AdBannerItemHolder(_mActivity))
            .bind(GameAlbumVo::class.java, GameAlbumItemHolder(_mActivity))
            .bind(GameFigurePushVo::class.java, GameFigurePushItemHolder(_mActivity))
            .bind(GameAlbumListVo::class.java, GameAlbumListItemHolder(_mActivity))
            //H5游戏
            .bind(H5PlayedVo::class.java, GameH5PlayedItemHolder(_mActivity))
            //试玩
            .bind(TryGameItemVo::class.java, TryGameItemHolder(_mActivity))
            //视频游戏
            .bind(GameVideoInfoVo::class.java, GameVideoJZItemHolder(_mActivity))
            //底部
            .bind(BottomVo::class.java, BottomItemHolder(_mActivity))
            //公告
            .bind(LunBoGongGaoListVo::class.java, LunBoGongGaoItemHolder(_mActivity))
            //标题
            .bind(TitleVo::class.java, HomeTitleHolder(_mActivity))
            //折扣包
            .bind(NewRecommendLimitDiscountVo::class.java, RecommendLimitHolder(_mActivity))
            //视频
            .bind(VideoItemVo::class.java, VideoItemsHolder(_mActivity))
            //bt入口
            .bind(BtEnterVo::class.java, BtEnterHolder(_mActivity))
            //游戏列表
            .bind(YXVo::class.java, RecommendGameItemHolder(_mActivity))
            .bind(BtEnterMenuVo::class.java, BtAdItemHolder(_mActivity))
            .bind(CPG::class.java, RecommendTTGHolder(_mActivity))
            .bind(CP1::class.java, RecommendTT1Holder(_mActivity))
            .bind(CP2::class.java, RecommendTT2Holder(_mActivity))
            .bind(GameFirstTitleVo::class.java, GameFirstTitleHolder(_mActivity))
            .bind(GameFirstItemVo::class.java, GameFirstNormalItemHolder(_mActivity))
            .bind(XYYY::class.java, XYYYHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    /**
     * Counters, buffers and lastTitle are reset before getData; without this, refreshed pages
     * would be appended after the old ones in the buffers.
     */
    override fun onRefresh() {
        super.onRefresh()
        hotPage = 1
        firstPage = 1
        firstList.clear()
        hotList.clear()
        lastTitle = null
        getData()
    }

    /**
     * Only the visible list advances. For example, on the hot tab with hotPage 2, hotPage becomes
     * 3 and only loadHotData runs, while firstPage stays where it was.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        if (isHot)
            hotPage++
        else firstPage++
        if (isHot) {
            loadHotData()
        } else {
            loadFirstData()
        }
    }

    /**
     * Clicks on BaseCP rows build a jump from their data's page_type and param; clicks on other
     * rows do nothing here.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        showSuccess()
        setPullRefreshEnabled(true)
        setLoadingMoreEnabled(true)
        mDelegateAdapter.setOnItemClickListener { _, _, item ->
            if (item is BaseCP) {
                val data = item.data
                appJump(
                    AppBaseJumpInfoBean(
                        data.page_type,
                        data.param?.toJumpInfoBean()
                    )
                )
            }
        }

        // Cached header data lets the list render at once; only the two lists are then fetched.
        val localNewGameList = AppModel.getNewDataVo()
        // With a valid cached header no header request is made; only the first page of each list
        // is fetched.
        if (localNewGameList?.isStateOK == true && localNewGameList.data != null) {
            vo = localNewGameList.data!!
            handleDatas()
            loadHotData()
            loadFirstData()
        } else {
            getData()
        }
    }

    /**
     * True shows the hot list and false shows the first-release list; only onTabChange changes it.
     */
    private var isHot = true

    /**
     * Requests hotPage. Null data is handled as a failure, so the page counter is rolled back.
     */
    private fun loadHotData() {
        mViewModel.getHotData(hotPage, object : OnBaseCallback<GameListVo>() {
            override fun onSuccess(data: GameListVo?) {
                if (data?.data != null) {
                    if (isHot) {
                        mDelegateAdapter.addAllData(data.data)
                        mDelegateAdapter.notifyDataSetChanged()
                    }
                    hotList.addAll(data.data)
                } else onFailure("")
            }

            override fun onFailure(msg: String) {
                // The next load-more asks for the failed page again.
                if (hotPage > 1) hotPage--
            }

            // Ends the refresh and load-more indicators once this request is done.
            override fun onAfter() {
                super.onAfter()
                refreshAndLoadMoreComplete()
            }
        })
    }

    /**
     * Mirrors loadHotData, but goes through addFirstData so that title rows are inserted between
     * groups.
     */
    private fun loadFirstData() {
        mViewModel.getFirstData(firstPage, object : OnBaseCallback<GameFirstVo>() {
            override fun onSuccess(data: GameFirstVo?) {
                if (data?.data != null) {
                    if (!isHot) {
                        addFirstData(data.data)
                    }
                    firstList.addAll(data.data)
                } else onFailure("")
            }

            override fun onFailure(msg: String) {
                // The next load-more asks for the failed page again.
                if (firstPage > 1) firstPage--
            }

            override fun onAfter() {
                super.onAfter()
                refreshAndLoadMoreComplete()
            }
        })
    }

    /**
     * A title row is added whenever a group's label (null becomes "") differs from lastTitle, and
     * each group's items follow it. The flag is true only for the first group in this batch.
     * Example: with lastTitle null and labels A, A, B, the rows are title A (flag true), the items
     * of A, the items of the second A, title B (flag false), then the items of B.
     */
    private fun addFirstData(groups: MutableList<GameFirstGroupVo>) {
        groups.forEachIndexed { index, gameFirstGroupVo ->
            val time = gameFirstGroupVo.time_lable ?: ""
            if (time != lastTitle) {
                this@XYGameListFragment.addData(
                    GameFirstTitleVo(
                        time,
                        index == 0
                    )
                )
                lastTitle = time
            }
            gameFirstGroupVo.list?.forEach { groupItem ->
                this@XYGameListFragment.addData(GameFirstItemVo(groupItem))
            }
        }
    }

    /**
     * The header request and both list requests are sent together. If a page arrives before the
     * header, it is appended to the current rows, and it reappears after handleDatas clears them
     * because it is also kept in the buffer.
     */
    private fun getData() {

        mViewModel?.getNewGameList(object : OnBaseCallback<XYGameVo>() {
            override fun onSuccess(data: XYGameVo?) {
                // A failed or empty header response keeps the previous vo and leaves the rows
                // unchanged.
                if (data?.isStateOK == true && data.data != null) {
                    vo = data.data!!
                    handleDatas()
                }
            }

            override fun onAfter() {
                super.onAfter()
                refreshAndLoadMoreComplete()
            }
        })

        loadHotData()
        loadFirstData()
    }

    /**
     * Clears all rows and rebuilds them. Hot tab order: banner, indexPageHot, tab, new and hot
     * games, four CP slots with up to three recommend blocks between them, the reserve row, a
     * title, selected games, then the buffered hot pages. On the first tab, the same header and
     * tab are followed by the buffered groups.
     */
    private fun handleDatas() {
        if (this::vo.isInitialized) {
            clearData()
            //首屏 广告位
            addData(BannerListVo(vo.sliderList, 0))
            addData(vo.indexPageHot)
            //热门 仙云 首发 切换
            AppModel.getYZRMXY().value = vo.indexPageHot
            addData(XYTab())
            if (isHot) {
                //新游热游
                vo.indexNewGameHot?.apply {
                    // Defaults to 3 per line when the response gives no line_num.
                    val line = line_num ?: 3
                    addData(YXVo(line, "", list ?: ArrayList(), param))
                }
                //CP推广位
                vo.indexNewHotTp?.pos_1?.apply {
                    addCPData(this)
                }

                //预约
                addData(
                    XYYY(
                        (vo.reserveData
                            ?: ArrayList<ReserveData>()) as MutableList<ReserveData>
                    )
                )
                //推荐游戏
                vo.indexNewGameHot3?.apply {
                    // Entries 0, 1 and 2 of indexNewGameHot3 each follow a CP slot, and each is
                    // added only if it exists; any further entries are never shown.
                    if (size > 0)
                        addGameData(get(0))
                }
                //CP推广位
                vo.indexNewHotTp?.pos_2?.apply {
                    addCPData(this)
                }
                //推荐游戏
                vo.indexNewGameHot3?.apply {
                    if (size > 1)
                        addGameData(get(1))
                }
                //CP推广位
                vo.indexNewHotTp?.pos_3?.apply {
                    addCPData(this)
                }
                //推荐游戏
                vo.indexNewGameHot3?.apply {
                    if (size > 2)
                        addGameData(get(2))
                }
                //CP推广位
                vo.indexNewHotTp?.pos_4?.apply {
                    addCPData(this)
                }
                //----------------热门游戏
                //标题
                addData(TitleVo())
                //精选游戏
                vo.selectGameList?.forEach {
                    addData(it)
                }
                // Replays every hot page loaded so far, so no request is needed after a tab
                // switch.
                addAllData(hotList)
            } else {
                // Reset so that the first group's title always appears right after the header.
                lastTitle = null
                addFirstData(firstList)
            }

            notifyData()
        }
    }

    /**
     * tp_type picks the row type. Null becomes -1 and, like any value outside 1 to 6, adds
     * nothing. Type 6 adds no row when game_items is empty, because the return leaves addCPData.
     */
    private fun addCPData(t: TablePlaqueVo?) {
        t?.apply {
            when (t.tp_type ?: -1) {
                1 -> {
                    addData(CP1(this))
                }
                2 -> {
                    addData(CP2(this))
                }
                3 -> {
                    addData(CPG(this))
                }
                4 -> {
                    addData(PlayerUrlVo(pic ?: ""))
                }
                5 -> {
                    addData(CP5(this))
                }
                6 -> {
                    val videoData = game_items ?: ArrayList()
                    if (videoData.isEmpty()) return
                    addData(VideoItemVo(videoData))
                }
            }
        }
    }

    /**
     * style_id "3" gives a discount row and "2" a typed game row; any other value, null included,
     * gives a YXVo with 3 per line by default. In every case a null list adds no row.
     */
    private fun addGameData(rp: RecommendPage) {
        if (rp.style_id == "3") {
            if (rp.list != null) {
                addData(NewRecommendLimitDiscountVo(rp))
            }
        } else {
            if (rp.style_id == "2") {
                if (rp.list != null) {
                    addData(
                        RecommendTypeGame(
                            rp.title ?: "",
                            rp.list ?: ArrayList(),
                            rp.param
                        )
                    )
                }
            } else {
                if (rp.list != null) {
                    addData(
                        YXVo(
                            rp.line_num ?: 3,
                            rp.title ?: "",
                            rp.list ?: ArrayList(),
                            rp.param
                        )
                    )
                }
            }
        }
    }

    /**
     * This fragment supplies no state event key.
     */
    override fun getStateEventKey(): Void? {
        return null
    }

    /**
     * Rebuilds from the buffers without a request. Load-more is re-enabled and the no-more state
     * is cleared, because the newly shown list may still have pages even if the other one ran out.
     */
    fun onTabChange(hot: Boolean) {
        isHot = hot
        handleDatas()
        refreshAndLoadMoreComplete()
        setLoadingMoreEnabled(true)
        setListNoMore(false)
    }

    /**
     * Opens game detail with the id and type carried by the event.
     */
    @Subscribe
    fun onBookEvent(event: BookJump) {
        goGameDetail(event.id,event.type)
    }

    /**
     * Status 10 opens game detail with gameid and game_type read as integers. Status 1 is the
     * value doBookOrCancel sets after a reserve, so the user is asked to confirm before the
     * request; any other status sends the request at once.
     */
    @Subscribe
    fun onBookEvent(event: BookEvent) {
        val item = event.data
        if (item.status == 10) {
            FragmentHolderActivity.startFragmentInActivity(
                _mActivity,
                GameDetailInfoFragment.newInstance(Integer.valueOf(item.gameid), Integer.valueOf(item.game_type))
            )
            return
        }
        if (item.status == 1) {
            BookDialogHelper().showUnBookCheckDialog(_mActivity){
                doBookOrCancel(item)
            }
        } else
            doBookOrCancel(item)
    }

    /**
     * Reservation changes kept in AppModel are copied into the reserve row's list in place. The
     * pending data is cleared only when such a row exists, so without one it stays for a later
     * resume.
     */
    override fun onResume() {
        super.onResume()
        showSuccess()
        if (AppModel.getReserveData().isNotEmpty()) {
            val reserveRow = mDelegateAdapter.data?.firstOrNull {
                it is XYYY
            } as XYYY?
            if (reserveRow != null) {
                reserveRow.data.clear()
                reserveRow.data.addAll(AppModel.getReserveData())
                notifyData()
                AppModel.getReserveData().clear()
            }
        }
    }

    /**
     * Needs a login and a view model. The server's op, not the item's status, decides the change:
     * for example, with reserve_count 5, "reserve" sets status 1 and count 6 and shows the
     * confirmation dialog with the coupon name ("" if none). "cancel" sets status 0 and count 4,
     * and a non-OK response shows its msg as an error toast.
     */
    private fun doBookOrCancel(item: GameAppointmentListVo.DataBean) {
        if (!checkLogin() || null == mViewModel) return
        mViewModel.gameAppointment(item.gameid, object : OnBaseCallback<GameAppointmentOpVo>() {
            override fun onSuccess(data: GameAppointmentOpVo?) {
                if (data == null) return
                if (data.isStateOK) {
                    if (data.data == null)
                        return
                    val op = data.data!!.op
                    val oldReserveCount = item.reserve_count
                    val couponName = data.data!!.coupon_info?.coupon_name ?: ""
                    if (op == "reserve") {
                        item.status = 1
                        item.reserve_count = oldReserveCount + 1
                        BookDialogHelper().showBookNewOkayDialog(_mActivity, item, couponName)
                    } else if (op == "cancel") {
                        item.status = 0
                        item.reserve_count = oldReserveCount - 1
                    }
                    notifyData()
                } else {
                    ToastT.error(_mActivity, data.msg)
                }
            }
        })
    }
}
