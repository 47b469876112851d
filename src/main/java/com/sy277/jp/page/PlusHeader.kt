/*
 * Draws a membership header card for one user: a tiered background, a round avatar, the nickname,
 * a badge and two icons for paid levels, and an expiry or not-subscribed line. Everything sits in
 * one 96dp-high ConstraintLayout. The nickname and date text are anchored to the avatar's
 * reference, so moving the avatar moves them too. vipLevel picks among the looks, and values other
 * than 1 and 2 get the level-0 background and the not-subscribed text.
 */
package com.sy277.jp.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.glide.GlideRoundTransform
import com.sy277.app1.parseTime
import com.sy277.jp.white

/**
 * et is shown only for level 1 and etVip only for level 2, each passed to parseTime with a
 * "yyyy-MM-dd" pattern.
 */
@Composable
fun PlusHeader(user: UserInfoVo.DataBean, vipLevel: Int, et: Long, etVip: Long) {
    // Captured here so the request-options lambda below can hand it to GlideRoundTransform.
    val context = LocalContext.current
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .padding(top = 14.dp)
            .fillMaxWidth()
            .height(96.dp)
    ) {
        // Only these two get named refs because other children link to them; the rest use inline
        // createRef() since nothing links to them.
        val (head, name) = createRefs()
        // It has no constrainAs and fills the whole card. Because it is declared first, every
        // later child draws over it.
        GlideImage(
            imageModel = {
                if (vipLevel == 2) R.drawable.svg_ic_bg2
                else if (vipLevel == 1) R.drawable.svg_ic_bg1
                else R.drawable.svg_ic_bg0
            },
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(10.dp)),
            requestOptions = {
                RequestOptions()
                    .transform(GlideRoundTransform(context, 10))
            },
        )

        Text(
            text = user.user_nickname ?: "player",
            color = if (vipLevel == 0) Color(0xFF555555) else white,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(name) {
                // These refs were all created up front, so the name can link to the avatar even
                // though the avatar is declared further down.
                top.linkTo(head.top, 3.dp)
                start.linkTo(head.end, 10.dp)
            }
        )

        // Level 1 uses the normal badge text, colour and icon; any other positive level uses the
        // vip ones.
        if (vipLevel > 0) {
            Text(
                text = stringResource(if (vipLevel == 1) R.string.plus_normal else R.string.plusvip),
                color = Color(if (vipLevel == 1) 0xFF3D6DE5 else 0xFF9E6B13),
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .constrainAs(createRef()) {
                        // The badge follows the nickname's end, so a longer name pushes it right.
                        centerVerticallyTo(name)
                        start.linkTo(name.end, 5.dp)
                    }
                    .width(53.dp)
                    .height(16.dp)
                    .background(color = white, shape = RoundedCornerShape(8.dp))
            )
            Image(
                painterResource(id = R.drawable.plus_icon),
                null,
                modifier = Modifier
                    .width(59.dp)
                    .height(65.dp)
                    .constrainAs(createRef()) {
                        // The avatar spans x 15–68 and y 24–77, while this 59×65 icon spans x
                        // 13–72 and y 14–79. It frames the avatar, which is declared later and so
                        // draws on top of it.
                        start.linkTo(parent.start, 13.dp)
                        top.linkTo(parent.top, 14.dp)
                    },
                contentScale = ContentScale.FillBounds
            )
            Image(
                painterResource(id = if (vipLevel == 1) R.mipmap.plus_normal else R.mipmap.plus_vip),
                null,
                modifier = Modifier
                    .constrainAs(createRef()) {
                        top.linkTo(parent.top)
                        // This icon is pinned to the card's top-right corner, 10dp in from the
                        // end.
                        end.linkTo(parent.end, 10.dp)
                    }
                    .width(53.dp)
                    .height(68.dp),
                contentScale = ContentScale.FillBounds
            )
        }

        // It is declared after the icons so it draws above plus_icon.
        GlideImage(
            imageModel = {
                // Falls back to the default avatar when the user has no icon; otherwise loads its address as given
                if (user.user_icon.isNullOrEmpty()) R.mipmap.ic_user_login
                else user.user_icon
            },
            modifier = Modifier
                .constrainAs(head) {
                    top.linkTo(parent.top, 24.dp)
                    start.linkTo(parent.start, 15.dp)
                }
                .size(53.dp)
                .clip(shape = CircleShape)
                .border(
                    width = 1.dp, color = white,
                    shape = CircleShape
                )
        )

        // For example, with vipLevel 2 this gives the expiry label, a full-width colon, and etVip
        // formatted as a date.
        val dateStr = when (vipLevel) {
            1 -> stringResource(R.string.huiyuandaoqi) + "：" + parseTime(et, "yyyy-MM-dd")
            2 -> stringResource(R.string.huiyuandaoqi) + "：" + parseTime(etVip, "yyyy-MM-dd")
            else -> stringResource(R.string.ninweikaitongplushuiyuan)
        }
        Text(
            text = dateStr,
            color = if (vipLevel == 0) Color(0xFF888888) else white,
            fontSize = 13.sp,
            modifier = Modifier.constrainAs(createRef()) {
                // The date shares the nickname's start. Its bottom sits 7dp above the avatar's
                // bottom (y 70), while the name's top sits at y 27, so the two lines bracket the
                // avatar.
                start.linkTo(name.start)
                bottom.linkTo(head.bottom, 7.dp)
            }
        )
    }
}
