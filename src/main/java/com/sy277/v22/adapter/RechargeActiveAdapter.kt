/*
 * BaseQuickAdapter over the store's activity sliders. Each row's root view has to be a TextView,
 * which convert fills with the slider's title.
 */
package com.sy277.v22.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.view.pay.RechargeFragment

/** The store's activity list: one title per row. */
class RechargeActiveAdapter(layout: Int, data: MutableList<RechargeSlider>, fragment: RechargeFragment?) :
    BaseQuickAdapter<RechargeSlider, BaseViewHolder>(layout, data) {

    override fun convert(helper: BaseViewHolder, item: RechargeSlider?) {
        (helper.itemView as TextView).text = item?.title
    }
}
