/*
 * RecyclerView adapter for game appointment entries. It binds the icon, name, genre, online text
 * and reservation count, and sets the book button's label and background from the entry's status.
 * Tapping the action view writes the game id and status to the default MMKV store and then posts a
 * BookJump over EventBus. Tapping the book button posts a BookEvent that carries the whole entry,
 * leaving the action to a subscriber.
 */
package com.sy277.v26.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameAppointmentListVo
import com.sy277.app.databinding.SubItemXyyyBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.v21.ui.adapter.QuickAdapter
import com.sy277.v26.model.BookEvent
import com.sy277.v26.model.BookJump
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

class XYYYAdapter(list: List<GameAppointmentListVo.DataBean>) :
    QuickAdapter<GameAppointmentListVo.DataBean, SubItemXyyyBinding>(list) {

    override fun getVB(parent: ViewGroup): SubItemXyyyBinding {
        return SubItemXyyyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindView(
        vb: SubItemXyyyBinding,
        data: GameAppointmentListVo.DataBean,
        position: Int
    ) {
        vb.vAction.setOnClickListener {
            // Both keys are written before the event below is posted.
            MMKV.defaultMMKV()?.encode("GAME_DETAIL_BOOK", data.gameid)
            MMKV.defaultMMKV()?.encode("GAME_DETAIL_BOOK_STATUS", data.status)

            // A missing or non-numeric id or type becomes 0; for example "12" gives 12 and "abc"
            // gives 0.
            EventBus.getDefault().post(
                BookJump(
                    data.gameid?.toIntOrNull() ?: 0,
                    data.game_type?.toIntOrNull() ?: 0
                )
            )
        }
        vb.btnBook.setOnClickListener {
            EventBus.getDefault().post(BookEvent(data))
        }
        GlideUtils.loadRoundImage(vb.root.context, data.gameicon, vb.icon)
        vb.tvName.text = data.gamename_a ?: ""
        vb.tvGenre.text = data.genre_str ?: ""
        vb.tvOnline.text = data.online_text ?: ""
        vb.tvCount.text = "${data.reserve_count}人预约"

        // Status 1 gives the yiyuyue label with the gray background, and status 10 gives the
        // yishangxian label with the gradient.
        when (data.status) {
            1 -> {
                vb.btnBook.text = BaseApp.getS(R.string.yiyuyue)
                vb.btnBook.setBackgroundResource(R.drawable.shape_bg_gray_book_button)
            }

            10 -> {
                vb.btnBook.text = BaseApp.getS(R.string.yishangxian)
                vb.btnBook.setBackgroundResource(R.drawable.shape_bg_gradient_book_button)
            }

            else -> {
                // Any other status value shows yuyue with the same gradient background as status
                // 10.
                vb.btnBook.text = BaseApp.getS(R.string.yuyue)
                vb.btnBook.setBackgroundResource(R.drawable.shape_bg_gradient_book_button)

            }

        }
    }
}
