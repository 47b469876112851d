/*
 * Lists image menu entries: each Slider2 shows its pic as a rounded image with an 8 radius
 * argument and, when tapped, reports a jump built from its page_type and param.
 */
package com.sy277.v26.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sy277.app.R
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.databinding.ItemBtBannerMenu1Binding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.model.main.recommend.Slider2
import com.sy277.v21.ui.adapter.QuickAdapter

class ItemMenuAdapter(list:List<Slider2>):QuickAdapter<Slider2,ItemBtBannerMenu1Binding>(list) {
    /**
     * Set by the owner; while null, taps do nothing.
     */
    var cb:JumpListener?=null

    override fun getVB(parent: ViewGroup): ItemBtBannerMenu1Binding {
        return ItemBtBannerMenu1Binding.inflate(LayoutInflater.from(parent.context),parent,false)
    }

    override fun bindView(
        vb: ItemBtBannerMenu1Binding,
        data: Slider2,
        position: Int
    ) {
        GlideUtils.loadRoundImage(vb.root.context,data.pic,vb.iv,R.mipmap.img_placeholder_v_2,8)
        vb.root.setOnClickListener {
            // An entry whose param is null sends no jump when tapped.
            data.param?.let {
                cb?.onJump(AppBaseJumpInfoBean(data.page_type,it))
            }
        }
    }
}
