/*
 * Holder for the collection-card layout; vb stays null when the holder is built without a view.
 */
package com.sy277.v26.holder

import android.view.View
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.databinding.ItemGameCollectionBinding

class GameCollectionVH(itemView: View?) : AbsHolder(itemView) {
    val vb: ItemGameCollectionBinding? = itemView?.let { ItemGameCollectionBinding.bind(it) }
}
