/*
 * Item holder that inflates item_xy_tab. On each bind it installs a listener on the tab layout
 * that passes the hot/non-hot choice to the host fragment, but only when that fragment is an
 * XYGameListFragment. The bound XYTab item is not read.
 */
package com.sy277.v26.widget

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.v26.ui.XYGameListFragment

class XYTabLayoutItemHolder(c: Context) : AbsItemHolder<XYTab, XYTabViewHolder>(c) {

    override fun getLayoutResId(): Int {
        return R.layout.item_xy_tab
    }

    override fun createViewHolder(view: View): XYTabViewHolder {
        return XYTabViewHolder(view)
    }

    override fun onBindViewHolder(holder: XYTabViewHolder, item: XYTab) {
        // A null binding skips the bind, so no listener is set.
        holder.vb?.apply {
            // Each bind replaces the previous listener, so only one is active.
            xytl.cb = object : XYTabLayout.OnChangeListener {
                override fun onChange(isHot: Boolean) {
                    (_mFragment as? XYGameListFragment)?.onTabChange(isHot)
                }
            }
        }
    }

}
