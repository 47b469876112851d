/*
 * Binds the entry-shortcut row of the recommendation list and turns taps on its entries into
 * navigation. onBindViewHolder passes the EnterVo through the holder's binding together with a
 * callback that receives an entry index. The callback maps indices 1 to 9 to screens, and opens
 * most of them as fragments inside FragmentHolderActivity. Indices 3, 5, 7 and 9 need a logged-in
 * user; for them the code opens LoginFragment instead when no one is logged in.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.content.Intent
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.community.task.NewTaskCenterFragment
import com.sy277.app.core.view.coupon.CouponFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.transaction.TransactionMainFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.rebate.AutoRebateFragment
import com.sy277.app1.model.main.recommend.EnterVo
import com.sy277.jp.JPPlusActivity
import com.sy277.v21.ui.Active648Fragment
import com.sy277.v21.ui.NewDiscountFragment
import com.sy277.v21.ui.NewGameListFragment
import com.sy277.v26.compose.ComposeNewGameActivity

class EnterItemHolder(context: Context) : AbsItemHolder<EnterVo, EnterVHolder>(context) {
    override fun onBindViewHolder(holder: EnterVHolder, item: EnterVo) {
        // Both safe calls mean that if the binding or its child is null, no callback is registered
        // on this bind.
        holder.bd?.el?.setDataAndCB(item) { index: Int ->
            when (index) {
                1 -> mContext.startActivity(
                    Intent(
                        mContext,
                        ComposeNewGameActivity::class.java
                    )
                )

                2 -> FragmentHolderActivity.startFragmentInActivity(mContext, NewGameListFragment())
                3 -> {
                    // Login state is read from UserInfoModel at tap time, not at bind time. So a
                    // user who logs in after the row was bound gets the real screen without a
                    // rebind.
                    if (UserInfoModel.getInstance().isLogined) {
                        JPPlusActivity.jump(mContext)
                    } else {
                        // A new LoginFragment is created on each such tap; this callback does not
                        // itself reopen the requested screen afterwards.
                        FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment.newObj())
                    }
                }

                4 -> FragmentHolderActivity.startFragmentInActivity(mContext, NewDiscountFragment())
                5 -> {
                    if (UserInfoModel.getInstance().isLogined) {
                        FragmentHolderActivity.startFragmentInActivity(mContext, CouponFragment())
                    } else {
                        FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment.newObj())
                    }
                }

                6 -> {
                    FragmentHolderActivity.startFragmentInActivity(mContext, TransactionMainFragment())
                }

                7 -> {
                    if (UserInfoModel.getInstance().isLogined) {
                        FragmentHolderActivity.startFragmentInActivity(mContext, NewTaskCenterFragment())
                    } else {
                        FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment.newObj())
                    }
                }

                8 -> {
                    FragmentHolderActivity.startFragmentInActivity(mContext, Active648Fragment())
                }

                9 -> {
                    if (UserInfoModel.getInstance().isLogined) {
                        FragmentHolderActivity.startFragmentInActivity(mContext, AutoRebateFragment())
                    } else {
                        FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment.newObj())
                    }
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_enter_compose
    }

    override fun createViewHolder(view: View): EnterVHolder {
        return EnterVHolder(view)
    }
}
