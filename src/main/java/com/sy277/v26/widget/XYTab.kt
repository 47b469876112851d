/*
 * Marker type for the tab row, with a holder that binds ItemXyTabBinding to the view it is given.
 */
package com.sy277.v26.widget

import android.view.View
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.databinding.ItemXyTabBinding

/** Row marker of the hot / first-launch tab row. */
class XYTab

class XYTabViewHolder(view: View) : AbsHolder(view) {
    val vb: ItemXyTabBinding? = ItemXyTabBinding.bind(view)
}
