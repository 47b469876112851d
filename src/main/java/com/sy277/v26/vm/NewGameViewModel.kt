/*
 * Holds the Compose state for two lists: games open for reservation (yyList, replaced whole on
 * each load) and first-release games (sfList, paged and flattened into header rows and game rows).
 * Responses from NewGameRepository are written into these state lists. The reservation groups are
 * also copied into AppModel.reserveData after each load or toggle. A tap on a reservation entry
 * goes through yy, which opens the detail page, asks for confirmation before cancelling, or goes
 * straight to yy1. yy1 sends the toggle and swaps the updated group back into its slot. Both yy
 * and yy1 use ComposeNewGameActivity.mA as the activity for dialogs and navigation.
 */
package com.sy277.v26.vm

import android.app.Activity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.dlg.BookDialogHelper
import com.sy277.app1.model.game.ComposeFirstVo
import com.sy277.app1.model.game.GameBookGroupVo
import com.sy277.app1.model.game.GameBookVo
import com.sy277.app1.model.game.GameFirstGroupVo
import com.sy277.app1.model.game.GameFirstVo
import com.sy277.app1.model.main.recommend.ReserveData
import com.sy277.app.core.data.model.game.GameAppointmentListVo
import com.sy277.app.core.data.model.game.GameAppointmentOpVo
import com.sy277.v26.compose.ComposeNewGameActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewGameViewModel : ViewModel() {
    val repo = NewGameRepository()
    val index = mutableStateOf(0)

    val yyList = mutableStateListOf<GameBookGroupVo>()
    val sfList=mutableStateListOf<ComposeFirstVo>()

    /**
     * Page of the first-release list; starts at 1, and only xysfLoadMore raises it.
     */
    private var xyPage = 1

    /**
     * Time label of the last header row added to sfList; kept across pages so a group split over
     * two pages gets one header, e.g. page 1 ends under "A" and page 2 starts with "A" gives no
     * second "A" row.
     */
    private var lastTitle = ""

    /**
     * 首页游戏预约
     */
    fun xyyy() {
        // Always page 1, so each call replaces the whole reservation list.
        repo.xyyy(1, object : OnBaseCallback<GameBookVo>() {
            override fun onSuccess(vo: GameBookVo?) {
                if (vo != null && vo.isStateOK) {
                    val gameList = vo.data
                    if (gameList != null) {
                        yyList.clear()
                        yyList.addAll(gameList)

                        // The shared reserveData is rebuilt from the same groups, so it matches
                        // yyList.
                        AppModel.reserveData?.clear()
                        gameList.forEach { p: GameBookGroupVo ->
                            AppModel.reserveData?.add(ReserveData(p.time_lable, p.list))
                        }
                    }
                }
            }

        })
    }

    fun xysfLoadMore() {
        // The page number goes up before the request and goes back if that page fails.
        xyPage++
        xysf()
    }

    /**
     * 首发游戏
     */
    fun xysf() {
        repo.xysf(xyPage, object :
            OnBaseCallback<GameFirstVo>() {
            override fun onSuccess(vo: GameFirstVo?) {
                if (vo != null && vo.isStateOK) {
                    var gameList = vo.data
                    if (gameList != null) {
                        // A first-page load clears rows and the header memory so the list starts
                        // fresh.
                        if (xyPage == 1) {
                            sfList.clear()
                            lastTitle = ""
                        }
                        // An empty page adds nothing; on page 1 the list is left empty after the
                        // clear.
                        if(gameList.isEmpty())return
                        gameList.forEach { p: GameFirstGroupVo ->
                            var timeLabel = p.time_lable
                            // Null labels become "", so on page 1 a first group without a label
                            // gets no header, since lastTitle is also "".
                            if (timeLabel == null) timeLabel = ""
                            var list = p.list
                            if (list == null) list = mutableListOf()
                            if (lastTitle != timeLabel) {
                                sfList.add(ComposeFirstVo(timeLabel))
                                lastTitle = timeLabel
                            }
                            list.forEach { gameInfoVo ->
                                sfList.add(ComposeFirstVo(null, gameInfoVo))
                            }
                        }
                    }
                } else onFailure(vo?.msg ?: "")
            }

            override fun onFailure(msg: String) {
                // The next load-more asks for the failed page again.
                if (xyPage > 1) xyPage--
            }
        })
    }

    /**
     * 点击预约游戏
     */
    fun yy(index: Int, group: Int) {
        // Throws if group is out of range; a null list gives a null bean, which reaches yy1 and
        // stops there.
        val bean = yyList[group].list?.get(index)
        // Status 10 opens the game detail page instead of reserving; Integer.valueOf throws if
        // gameid or game_type is not numeric.
        if (bean != null && bean.status == 10) {
            FragmentHolderActivity.startFragmentInActivity(
                ComposeNewGameActivity.mA,
                GameDetailInfoFragment.newInstance(Integer.valueOf(bean.gameid), Integer.valueOf(bean.game_type))
            )
            return
        }

        // Status 1 is the reserved state, so the toggle would cancel; the confirmation dialog runs
        // yy1 only when confirmed.
        if (bean?.status == 1) {
            //取消预约
           ComposeNewGameActivity.mA?.let { activity ->
               BookDialogHelper().showUnBookCheckDialog(activity) {
                   yy1(index, group)
               }
           }
        } else {
            yy1(index, group)
        }
    }

    /**
     * 点击预约游戏
     */
    fun yy1(index: Int, group: Int) {
        // The original group is kept so it can be found and removed; the copy takes its place once
        // the server answers.
        val vo=yyList[group]
        val vo1 = vo.copy()
        viewModelScope.launch(Dispatchers.IO) {
            // Stops without a request when the group has no list or the entry has no gameid.
            val gameid = vo1.list?.get(index)?.gameid ?: return@launch
            repo.yy(gameid, object :
                OnBaseCallback<GameAppointmentOpVo>() {
                override fun onSuccess(data: GameAppointmentOpVo?) {
                    if (data != null && data.isStateOK) {
                        if (data.data == null) return
                        val op = data.data.op
                        // Local status and count follow the server's op, not the tapped state:
                        // reserving turns count 5 into 6 with status 1, cancelling turns 6 back
                        // into 5 with status 0.
                        if ("reserve" == op) {
                            ToastUtils.showShort("预约成功")
                            vo1.list?.get(index)?.status = 1 //预约
                            vo1.list?.get(index)?.reserve_count = (vo1.list?.get(index)?.reserve_count ?: 0) + 1

                            // Removing and re-inserting at the same position keeps group order
                            // while the state list sees a new object there.
                            yyList.remove(vo)
                            yyList.add(group,vo1)

                            ComposeNewGameActivity.mA?.run {
                                // The dialog runs on the main dispatcher with the updated entry; a
                                // missing coupon gives an empty coupon name.
                                viewModelScope.launch(Dispatchers.Main) {showReserveSucceeded(this@run, vo1.list!![index], data.data.coupon_info?.coupon_name ?: "")}

                            }
                        } else if ("cancel" == op) {
                            ToastUtils.showShort("取消预约")
                            vo1.list?.get(index)?.status = 0 //取消预约
                            vo1.list?.get(index)?.reserve_count = (vo1.list?.get(index)?.reserve_count ?: 0) - 1
                            yyList.remove(vo)
                            yyList.add(group,vo1)
                        }
                        // Rebuilt after either op so reserveData reflects the new status and
                        // count.
                        AppModel.reserveData.clear()
                        yyList.forEach { p: GameBookGroupVo ->
                            AppModel.reserveData.add(ReserveData(p.time_lable, p.list))
                        }
                    }
                }
            })
        }
    }



    /**
     * The success dialog the home list shows for the same event.
     */
    private fun showReserveSucceeded(activity: Activity, bean: GameAppointmentListVo.DataBean, couponName: String) {
        // The helper builds the dialog from the updated entry and the coupon name.
        BookDialogHelper().showBookNewOkayDialog(activity, bean, couponName)
    }
}
