/*
 * Recycler view holder for the home-page entry item, which wraps its view in the generated
 * binding.
 */
package com.sy277.app1.core.view.main.holder

import android.view.View
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.databinding.ItemEnterComposeBinding

/**
 * 首页入口ViewHolder
 */
class EnterVHolder(itemView: View?) : AbsHolder(itemView) {
    /**
     * Null when itemView is null; otherwise it binds the existing view without inflating a new
     * one.
     */
    val bd: ItemEnterComposeBinding? = itemView?.let { ItemEnterComposeBinding.bind(it) }
}
