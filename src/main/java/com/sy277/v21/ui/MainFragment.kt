package com.sy277.v21.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.InitDataVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.game.GameDownloadManagerFragment
import com.sy277.app.core.view.game.GameSearchFragment
import com.sy277.app.core.view.message.MessageMainFragment
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app.databinding.FragmentMainNewBinding
import com.sy277.app.db.table.message.MessageDbHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.dlg.OldUserBackDlgHelper
import com.sy277.app1.core.view.main.RecommendPageFragment
import com.sy277.app1.model.main.OldUserBackVo
import com.sy277.v21.data.TitleBean
import com.sy277.v26.ui.JPHYGameListFragment
import com.sy277.v26.ui.PHBGameListFragment
import com.sy277.v26.ui.UrlPageFragment
import com.sy277.v26.ui.XYGameListFragment
import com.sy277.v26.widget.HeaderNavigationLayout
import com.tencent.mmkv.MMKV
import kotlin.concurrent.thread

class MainFragment: BaseFragment<BtGameViewModel>() {
    private var isNeedInit: Boolean = false
    private val list: MutableList<TitleBean> = mutableListOf()
    lateinit var vb:FragmentMainNewBinding

    override fun getLayoutResId(): Int {
        return R.layout.fragment_main_new
    }

    override fun getContentResId(): Int {
        return R.id.content_layout
    }

    override fun getStateEventKey(): Void? {
        return null
    }

    override fun onUserReLogin() {
        super.onUserReLogin()
        processMessageTips()
        getOldUserBack()
    }

    fun backToRecyclerTop() {
    }

    private fun getOldUserBack() {
        if(UserInfoModel.getInstance().isLogined) {
            mViewModel?.getOldUserBackReward(object : OnBaseCallback<OldUserBackVo>() {
                override fun onSuccess(data: OldUserBackVo?) {
                    if (data?.isStateOK== true) {
                        val backInfo = data.data
                        if (backInfo != null) {
                            val typeId = backInfo.type_id
                            if (typeId == "1") {
                                if (!MMKV.defaultMMKV().decodeBool("SHOW_OLD_USER_BACK", false)) {
                                    MMKV.defaultMMKV().encode("SHOW_OLD_USER_BACK", true);
                                    val dlg = OldUserBackDlgHelper();
                                    dlg.showDlg(_mActivity, backInfo) {
                                        backInfo.content?.let { url -> showFloat(url) }
                                    }
                                }
                                vb.dragView.visibility = View.GONE

                            } else if (typeId == "3") {
                                if (!MMKV.defaultMMKV().decodeBool("NEW_USER_COME_BACK", false)) {
                                    val dlg = OldUserBackDlgHelper();
                                    dlg.showNewDlg(_mActivity, backInfo)
                                }
                                backInfo.content?.let { url -> showFloat(url) }
                            } else {
                                vb.dragView.visibility = View.GONE
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        if(isNeedInit)
            initView(null);

        if (!UserInfoModel.getInstance().isLogined) {
            vb.dragView.visibility =View.GONE
        }
    }

    private fun showFloat(url:String) {
        val floatDrawable = resources.getDrawable(R.drawable.float_come_back) as BitmapDrawable
        vb.dragView.setBitmap(floatDrawable.bitmap)
        vb.dragView.setOnClickListener {
            BrowserActivity.newInstance(_mActivity, url)
        }

        Handler().postDelayed({
            vb.dragView.sleep()
        }, 3000)
        vb.dragView.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(AppModel.isChinaIP() && AppModel.isHomeGrayMode()) {
            initGrayActivity(view)
        }
    }

    private fun initGrayActivity(view: View) {
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(cm);
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initTitleDatas()
        vb = FragmentMainNewBinding.bind(getRootView())
        vb.hnl.cb = object : HeaderNavigationLayout.OnTabListener{
            override fun onPageChange(index: Int, type: InitDataVo.MenuItem) {
                vb.vp.currentItem = index
            }

            override fun onTabClick(type: String) {
                when(type) {
                    "search" -> {
                        FragmentHolderActivity.startFragmentInActivity(_mActivity, GameSearchFragment());
                    }

                    "message" -> {
                        FragmentHolderActivity.startFragmentInActivity(
                            _mActivity,
                            MessageMainFragment());
                    }

                    "download" -> {
                        FragmentHolderActivity.startFragmentInActivity(_mActivity, GameDownloadManagerFragment());
                    }
                }
            }
        }
        vb.vp.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount() = list.size
            override fun createFragment(position: Int): Fragment {
                val bean = list[position]
                return when(bean.id) {
                    5 -> XYGameListFragment();
                    6 -> JPHYGameListFragment();
                    7 -> PHBGameListFragment();
                    8 -> UrlPageFragment.newInstance(bean.url);
                    1234 -> RecommendPageFragment();
                    else -> JPGameListFragment.newInstance(bean)
                }
            }
        }
        vb.vp.setUserInputEnabled(false)
        getSearchGame()
        getOldUserBack()
        vb.vp.setCurrentItem(0, false)
    }

    private fun initTitleDatas() {
        list.clear()
        AppModel.getExtendMenu()?.filter { it.client_type == 1 || it.client_type == 3 }?.forEachIndexed { index, menuItem ->
            val id = if (menuItem.slider_id > 0) 0 else when(index){
                0 ->5
                1 ->1234
                2 ->6
                3 ->7
                else ->8
            }
            list.add(index, TitleBean(menuItem.title,
                menuItem.slider_id>0,
                id,
                menuItem.slider_id,
                menuItem.jump_target)
            )
        }
        isNeedInit = list.size == 0
    }

    private fun processMessageTips() {
        if (UserInfoModel.getInstance().isLogined) {
            thread {
                var unReadMessageCount = MessageDbHelper.getInstance().allUnReadMessageCount
                if (unReadMessageCount > 99L) {
                    unReadMessageCount = 99L
                }
                if (unReadMessageCount > 0L) {
                    showOrHideMessageTips(true, unReadMessageCount.toInt())
                } else {
                    showOrHideMessageTips(false, 0)
                }
            }
        }
    }

    private fun showOrHideMessageTips(isShow : Boolean, count : Int) {
        activity?.runOnUiThread {
            if (isShow) {
                if(count > 99) {
                    HeaderNavigationLayout.messageCount.value = 99;
                } else if (count <= 0) {
                    HeaderNavigationLayout.messageCount.value = 0;
                }else {
                    HeaderNavigationLayout.messageCount.value = count;
                }
            } else {
                HeaderNavigationLayout.messageCount.value = 0;
            }
        }
    }

    private fun getSearchGame(){
        mViewModel?.getGameSearchData(object : OnBaseCallback<Any?>() {
            override fun onSuccess(data: Any?) {
            }
        })
    }
}
