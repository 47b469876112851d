/*
 * Shows each payment type in a grid cell with its icon, its name and an optional badge, depending
 * on whether the type appears in PayDataHelper's pay-day list or recommend list. Taps go back to
 * the owning RechargeFragment. The badge calls onActivePayClick, and the whole cell calls
 * onPayTypeChoose with the item. When mFragment is null, taps do nothing.
 */
package com.sy277.app.core.view.pay

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.databinding.ItemGridStoreTypeBinding
import com.sy277.v22.PayDataHelper

class StoreTypeAdapter(layout: Int, data: MutableList<PayTypeBean>, var mFragment: RechargeFragment?) : BaseQuickAdapter<PayTypeBean, BaseViewHolder>(layout,data){

    override fun convert(helper: BaseViewHolder, item: PayTypeBean?) {
        item?.run {
            val binding = ItemGridStoreTypeBinding.bind(helper.itemView)
            binding.ivIcon.setImageResource(getIcon())
            binding.tvName.text = getName()
            // The pay-day list is checked first, so a type in both lists gets the pay-day badge
            // and a click argument of true.
            if (PayDataHelper.payDayType.contains(getPayType())) {
                binding.tvActive.text = "支付日"
                binding.tvActive.visibility = View.VISIBLE
                binding.tvActive.setOnClickListener { v: View? -> mFragment?.onActivePayClick(true)}
            } else {
                binding.tvActive.visibility = View.GONE
                if(PayDataHelper.recommendType.contains(getPayType())){
                    binding.tvActive.text = "推荐优惠"
                    binding.tvActive.visibility = View.VISIBLE
                    binding.tvActive.setOnClickListener { v: View? -> mFragment?.onActivePayClick(false) }
                }else{
                    binding.tvActive.visibility = View.GONE
                }
            }
            binding.root.setOnClickListener {
                mFragment?.onPayTypeChoose(this)
            }
        }


    }

}
