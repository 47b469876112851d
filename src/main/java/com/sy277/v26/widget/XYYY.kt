/*
 * Row data holding a mutable list of reserve groups, with a holder that binds ItemXyyyBinding to
 * the view it is given.
 */
package com.sy277.v26.widget

import android.view.View
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.databinding.ItemXyyyBinding
import com.sy277.app1.model.main.recommend.ReserveData

/** The reservation strip row: its groups are shown as one horizontal list. */
class XYYY(val data: MutableList<ReserveData>)

class XYYYVH(view: View) : AbsHolder(view) {
    val vb: ItemXyyyBinding? = ItemXyyyBinding.bind(view)
}
