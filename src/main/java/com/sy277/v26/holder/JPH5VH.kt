/*
 * Holder for the H5 strip layout; vb is null when no view is passed.
 */
package com.sy277.v26.holder

import android.view.View
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.databinding.ItemJpH5Binding

class JPH5VH(itemView: View?) : AbsHolder(itemView) {
    val vb: ItemJpH5Binding? = itemView?.let { ItemJpH5Binding.bind(it) }
}
