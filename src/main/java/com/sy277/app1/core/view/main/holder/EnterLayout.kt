/*
 * Shows a row of home-page entry icons by hosting a Compose view inside a classic FrameLayout, so
 * it can sit in view-based layouts. Callers pass the data and a tap callback through setDataAndCB.
 * The data goes into a Compose state, and recomposition then draws one equal-width column per
 * item. Each column shows the server image through Glide with full disk caching, or a local mipmap
 * that getPic picks from the menu id when no image URL is given. A tap passes the item's menu id
 * to the callback.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R
import com.sy277.app1.model.main.recommend.EnterVo
import com.sy277.jp.C2

/**
 * 首页入口布局
 * 使用Compose实现，支持图标点击事件
 */
class EnterLayout : FrameLayout {
    /**
     * Held in a plain field rather than Compose state, so changing it alone triggers no
     * recomposition; the click lambda reads it at tap time, so a tap calls whatever callback is
     * stored then.
     */
    private var onMenuClick: ((menuId: Int) -> Unit)? = null
    
    /** Compose状态，用于更新入口数据 */
    private val vo = mutableStateOf<EnterVo?>(null)
	
    /**
     * Both shorter constructors delegate with null attributes and a zero default style.
     */
    constructor(c: Context) : this(c, null)
    
    constructor(c: Context, attrs: AttributeSet?) : this(c, attrs, 0)
    
    /**
     * The other two constructors chain here, so init builds and attaches the Compose view once per
     * instance.
     */
    constructor(c: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(c, attrs, defStyleAttr) {
        init(c)
    }

    /**
     * 设置入口数据和点击回调
     * @param v 入口数据
     * @param cb 点击回调函数
     */
    fun setDataAndCB(v: EnterVo, cb: (menuId: Int) -> Unit) {
        // Writing the state schedules a recomposition for a later frame, so onMenuClick below is
        // already assigned when `enabled` is next evaluated.
        vo.value = v
        onMenuClick = cb
    }

    /**
     * 初始化Compose视图
     */
    private fun init(c: Context) {
        val composeView = ComposeView(c)
        composeView.setContent {
            // 在组合块中使用 remember 捕获 MutableState 对象本身，而不是 .value
            val enterVoState = remember { vo }
            // 固定高度 80dp
            // 使用 Row + weight 确保所有列平分宽度，自动等间距分布
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 在组合块中读取 MutableState 的值，这样 Compose 可以感知变化
                val currentEnterVo = enterVoState.value
                // A null vo or null data draws nothing and leaves an empty 80dp row; with four
                // items, each column gets a quarter of the width.
                currentEnterVo?.data?.forEach { itm -> 
                    // 使用 weight(1f) 让每个入口均分剩余宽度，实现等间距
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .weight(1f)  // 等权重，均分宽度
                            .wrapContentHeight()  // 宽度由 weight 控制，只设置高度
                            .clickable(
                                // 没有回调或 menu_id 为空时不可点击
                                enabled = onMenuClick != null && itm.menu_id != null,
                                onClick = { 
                                    // 如果 menuId 为空则不回调
                                    itm.menu_id?.let { menuId ->
                                        onMenuClick?.invoke(menuId) 
                                    }
                                }
                            )
                    ) {
                        // 加载图标：如果服务端没有提供图片地址，则使用本地默认图标
                        if (itm.pic.isNullOrEmpty()) {
                            // A null menu_id falls through getPic to its default icon.
                            Image(
                                painter = painterResource(id = getPic(itm.menu_id)),
                                contentDescription = null,
                                modifier = Modifier.size(46.dp),  // 统一图标大小为46dp
                            )
                        } else {
                            // Server images are cached on disk in both their source and their
                            // transformed form.
                            GlideImage(
                                imageModel = { itm.pic },
                                modifier = Modifier.size(46.dp),  // 统一图标大小为46dp
                                requestOptions = {
                                    RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                }
                            )
                        }
                        
                        // A null title renders as empty text, so the column still keeps the 7dp
                        // gap below the icon.
                        Text(
                            modifier = Modifier
                                .padding(top = 7.dp),  // 图标与文字间距
                            text = itm.title ?: "",
                            color = C2,  // 文字颜色
                            fontSize = 13.sp,  // 字体大小
                            fontWeight = FontWeight.Bold  // 字体加粗
                        )
                    }
                }
            }
        }
        // Added with default FrameLayout parameters, which match the parent in both directions.
        addView(composeView)
    }
	
    /**
     * 根据menuId获取对应的本地图标资源ID
     * @param menuId 菜单ID
     * @return 图标资源ID
     */
    private fun getPic(menuId: Int?): Int {
        // Menu ids 1 to 8 each map to their own icon, for example 3 gives enter_vip; null or any
        // other id, such as 9, gives enter_icon9.
        return when (menuId) {
            1 -> R.mipmap.enter_icon1
            2 -> R.mipmap.enter_icon2
            3 -> R.mipmap.enter_vip
            4 -> R.mipmap.enter_ld
            5 -> R.mipmap.enter_coupon
            6 -> R.mipmap.enter_icon6
            7 -> R.mipmap.enter_task
            8 -> R.mipmap.enter_648
            
            else -> R.mipmap.enter_icon9
        }
    }
}
