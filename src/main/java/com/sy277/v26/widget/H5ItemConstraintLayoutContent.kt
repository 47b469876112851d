/*
 * Lays out one game card inside a ConstraintLayout. The icon, title, genre and play button form a
 * packed vertical chain, so they sit together as one group, with spacing coming only from their
 * paddings. The discount badge ref is left out of the chain and placed by IconConstraint(iconRef),
 * remembered so that block is rebuilt only when iconRef changes. The icon loads through
 * H5ItemGameIcon with H5ItemGlideOptions, and a tap on the button runs H5ItemJumpPlayClick, which
 * passes the item to layout.jumpPlay.
 */
package com.sy277.v26.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo

// Orchestrates the game card content using Chain layout
@Composable
internal fun ConstraintLayoutScope.H5ItemConstraintLayoutContent(
    item: GameInfoVo,
    layout: JPH5Layout,
    titleColor: Color,
    genreColor: Color,
) {
    // 创建引用
    val (iconRef, titleRef, genreRef, bgRef, discountRef) = createRefs()

    // 使用垂直链约束
    createVerticalChain(
        iconRef, titleRef, genreRef, bgRef,
        chainStyle = ChainStyle.Packed
    )
    
    // 游戏图标 - 配置Glide选项
    GlideImage(
        imageModel = H5ItemGameIcon(item),
        modifier = Modifier
            .size(63.dp)
            .constrainAs(iconRef, H5ItemCenterConstraint),
        requestOptions = { H5ItemGlideOptions(layout) }
    )
    
    // 游戏名称
    Text(
        text = item.gamename_a,
        modifier = Modifier
            .padding(top = 5.dp, bottom = 2.dp)
            .constrainAs(titleRef, CenterHorizontallyConstraint),
        color = titleColor,
        fontSize = 12.sp,
    )
    
    // 游戏类型
    Text(
        text = item.genre_str,
        modifier = Modifier
            .padding(bottom = 2.dp)
            .constrainAs(genreRef, H5ItemGenreConstraint),
        color = genreColor,
        fontSize = 10.sp
    )
    
    // 开始玩游戏背景
    Box(
        modifier = Modifier
            .width(56.dp)
            .height(28.dp)
            .clickable(onClick = H5ItemJumpPlayClick(layout, item))
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF288DFF),
                        Color(0xFF0054FF)
                    )
                ),
                shape = RoundedCornerShape(12.dp)
            )
            .constrainAs(bgRef, CenterHorizontallyConstraint),
        contentAlignment = Alignment.Center
    ) {
        // The label is centered in the 56 by 28 gradient box by its contentAlignment, and the
        // whole box, not only the text, takes the click.
        Text(
            text = "开始玩",
            color = Color.White,
            fontSize = 13.sp
        )
    }
    
    // 折扣标签
    if (item.showDiscount() != 0) {
        // 使用固定尺寸的容器
        Box(
            modifier = Modifier
                .width(43.dp)
                .height(24.dp)
                .constrainAs(discountRef, remember(iconRef) { IconConstraint(iconRef) }),
            contentAlignment = Alignment.TopStart
        ) {
            // 背景图片
            Image(
                painter = painterResource(id = R.mipmap.ic_discount_tag),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            
            // 折扣文本
            val text = buildAnnotatedString {
                // The badge text is built from two spans: the number in 14sp semibold, then the
                // unit character in 8sp.
                withStyle(SpanStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)) {
                    // A showDiscount() of 2 selects flash_discount, and any other non-zero value
                    // shows discount; for example, flash_discount 3.5 with showDiscount() 2
                    // renders 3.5.
                    append("${if (item.showDiscount() == 2) item.flash_discount else item.discount}")
                }
                withStyle(SpanStyle(color = Color.White, fontSize = 8.sp)) {
                    append("折")
                }
            }
            
            // align(Center) overrides the box's TopStart alignment, and the end and bottom padding
            // widen the text's bounds, so the glyphs sit 1dp left of and 2.5dp above the badge
            // image's center.
            Text(
                text = text,
                modifier = Modifier
                    .padding(end = 2.dp, bottom = 5.dp)
                    .align(Alignment.Center)
            )
        }
    }
}
