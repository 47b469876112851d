/*
 * Supplies the footer row of the recommendation list. The holder inflates recommend_item_bottom
 * and wraps it in a plain VHolder. Its button posts a FindEvent on the default EventBus, so
 * whichever subscriber handles that event decides what happens.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.RecommendItemBottomBinding
import com.sy277.app1.model.main.recommend.BottomVo
import com.sy277.v21.event.FindEvent
import org.greenrobot.eventbus.EventBus

class BottomItemHolder(context: Context) : AbsItemHolder<BottomVo, BottomItemHolder.VHolder>(context) {

    override fun onBindViewHolder(itemHolder: VHolder, item: BottomVo) {
        val binding: RecommendItemBottomBinding = RecommendItemBottomBinding.bind(itemHolder.itemView)
        // The listener is set again on every bind, replacing the previous one, so a recycled row
        // never keeps a stale handler.
        binding.btn.setOnClickListener(View.OnClickListener {
            EventBus.getDefault().post(FindEvent())
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_bottom
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    class VHolder(itemView: View) : AbsHolder(itemView)

}
