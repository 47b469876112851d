/*
 * Holder for the appointment section. The "more" view opens ComposeNewGameActivity for a logged-in
 * user and LoginActivity otherwise. Each bind merges the list of every entry in item.data into one
 * list and shows it in a horizontal RecyclerView through a new XYYYAdapter.
 */
package com.sy277.v26.widget

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sy277.app.R
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameAppointmentListVo
import com.sy277.app.core.view.login.LoginActivity
import com.sy277.app.model.UserInfoModel
import com.sy277.v26.compose.ComposeNewGameActivity

class XYYYHolder(c: Context) : AbsItemHolder<XYYY, XYYYVH>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.item_xyyy
    }

    override fun createViewHolder(view: View): XYYYVH {
        return XYYYVH(view)
    }

    override fun onBindViewHolder(holder: XYYYVH, item: XYYY) {
        holder.vb?.apply {
            tvMore.setOnClickListener {
                // If the holder has no fragment or the fragment has no activity, the tap does
                // nothing.
                _mFragment?.activity?.let { activity ->
                    if (UserInfoModel.getInstance().isLogined) {
                        activity.startActivity(
                            Intent(
                                activity,
                                ComposeNewGameActivity::class.java
                            )
                        )
                    } else {
                        activity.startActivity(
                            Intent(
                                activity,
                                LoginActivity::class.java
                            )
                        )
                    }
                }
            }
            // A new layout manager and adapter are made on every bind.
            rlv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val list = arrayListOf<GameAppointmentListVo.DataBean>()
            // The lists are joined in order; sub-lists of sizes 2, null and 3 give five rows.
            item.data.forEach {
                val l = it.list
                // Null or empty sub-lists are skipped, so an item with none of them shows an empty
                // row.
                if (!l.isNullOrEmpty()) {
                    list.addAll(l)
                }
            }
            rlv.adapter = XYYYAdapter(
                list
            )
        }
    }

}
