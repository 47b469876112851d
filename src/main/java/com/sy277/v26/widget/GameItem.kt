/*
 * Draws one tappable game row, 66dp tall, using a Compose ConstraintLayout: a rounded Glide icon
 * sits on the left, and three text rows are anchored to that icon. The top row holds the bold
 * name, followed by optional coupon and discount badges. The middle row shows the second name and
 * the genre, centred on the icon. The bottom row shows label chips for game type 1, or a one-line
 * summary for any other type. Every value comes from the given GameInfoVo, and null strings are
 * shown as empty text.
 */
package com.sy277.v26.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.glide.GlideRoundTransform
import com.sy277.v26.compose.ComposeNewGameActivity

@Composable
fun GameItem(vo: GameInfoVo) {
    val c2 = colorResource(R.color.c2)
    // The Android context is read here because GlideRoundTransform takes it in its constructor
    // below.
    val context = LocalContext.current
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .height(66.dp)
        .clickable {
            // A tap anywhere in the row passes both the id and the game type, so the detail screen
            // gets the same type that picks this row's bottom-line layout.
            ComposeNewGameActivity.goGameDetail(vo.gameid,vo.game_type)
        }
    ) {
        // These refs name the constraint targets. The tag1 to tag3 refs and summary are only
        // attached to a composable in one of the two branches at the end, so some refs always stay
        // unused.
        val (icon,title,title2,genre,tag1,tag2,tag3,summary) =createRefs()
        GlideImage(
            imageModel = { vo.gameicon },
            requestOptions = {
                RequestOptions()
                    .transform(GlideRoundTransform(context, 10))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            },
            modifier = Modifier
                .size(66.dp)
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
        )

        Text(
            text = vo.gamename_a ?: "",
            color = c2,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(title){
                top.linkTo(icon.top,2.dp)
                start.linkTo(icon.end,7.dp)
            }
        )
        // The badge row gets a fresh ref from createRef() and is pinned to the title's end. The
        // badges therefore follow the title's measured width and never overlap it.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(createRef()){
                    centerVerticallyTo(title)
                    start.linkTo(title.end)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The coupon badge appears only when has_coupon is exactly 1. Any other value,
            // including 2, hides it.
            if (vo.has_coupon == 1){
                Box(modifier = Modifier
                    .padding(start = 3.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(Color(0xFFFF9100), Color(0xFFFF0000))
                        ),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(horizontal = 3.dp, vertical = 1.dp)
                    .wrapContentSize(),
                    contentAlignment = Alignment.TopStart) {
                    Text(
                        text = "代金券",
                        color = Color.White,
                        fontSize = 9.sp
                    )
                }
            }
            // The badge shows for any non-zero result of showDiscount(). Its text is
            // getDiscount1() with the 折 character appended.
            if (vo.showDiscount() != 0){
                Box(modifier = Modifier
                    .padding(start = 3.dp)
                    .background(
                        color = Color(0xFFFF0023),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(horizontal = 3.dp, vertical = 1.dp)
                    .wrapContentSize(),
                    contentAlignment = Alignment.TopStart) {
                    Text(
                        text = vo.getDiscount1()+"折",
                        color = Color.White,
                        fontSize = 9.sp
                    )
                }
            }
        }
        Text(
            text = (vo.gamename_b ?: "") + if (vo.game_type == 3) " H5游戏" else "",
            color = Color(0xFFFF9100),
            fontSize = 14.sp,
            modifier = Modifier
                .constrainAs(title2) {
                    centerVerticallyTo(icon)
                    start.linkTo(title.start)
                },
        )

        Text(
            text = vo.genre_str ?: "",
            color = colorResource(R.color.c80),
            fontSize = 12.sp,
            modifier = Modifier
                .constrainAs(genre) {
                    centerVerticallyTo(icon)
                    // The genre starts 5dp after title2 and shares the icon's vertical centre. A
                    // long second name therefore pushes the genre to the right.
                    start.linkTo(title2.end, 5.dp)
                }
        )




        // Only type 1 games show label chips. Every other type, including null or 3, falls through
        // to the summary text.
        if (vo.game_type == 1){
            vo.game_labels?.forEachIndexed { index, bean ->
                when(index){
                    // A chip is drawn only at list positions 1, 2 and 3. Every other position,
                    // including the first, draws nothing.
                    1->{
                        Box(modifier = Modifier
                            .border(0.75.dp,Color(0xFFFF5342), RoundedCornerShape(2.dp))
                            .padding(horizontal = 4.dp, vertical = 1.dp)
                            .wrapContentSize()
                            .constrainAs(tag1){
                                bottom.linkTo(icon.bottom,2.dp)
                                start.linkTo(title.start)
                            },
                            contentAlignment = Alignment.Center) {
                            Text(
                                text = bean.label_name ?: "",
                                color = Color(0xFFFF5342),
                                fontSize = 10.sp
                            )
                        }
                    }
                    // tag2 is laid out from tag1's end, and tag3 from tag2's end. The chips form
                    // one row starting at the title's start edge.
                    2->{
                        Box(modifier = Modifier
                            .border(0.75.dp,Color(0xFF60A7FF), RoundedCornerShape(2.dp))
                            .padding(horizontal = 4.dp, vertical = 1.dp)
                            .wrapContentSize()
                            .constrainAs(tag2){
                                bottom.linkTo(icon.bottom,2.dp)
                                start.linkTo(tag1.end,3.dp)
                            },
                            contentAlignment = Alignment.Center) {
                            Text(
                                text = bean.label_name ?: "",
                                color = Color(0xFF60A7FF),
                                fontSize = 10.sp
                            )
                        }
                    }
                    3->{
                        Box(modifier = Modifier
                            .border(0.75.dp,Color(0xFFFCAF14), RoundedCornerShape(2.dp))
                            .padding(horizontal = 4.dp, vertical = 1.dp)
                            .wrapContentSize()
                            .constrainAs(tag3){
                                bottom.linkTo(icon.bottom,2.dp)
                                start.linkTo(tag2.end,3.dp)
                            },
                            contentAlignment = Alignment.Center) {
                            Text(
                                text = bean.label_name ?: "",
                                color = Color(0xFFFCAF14),
                                fontSize = 10.sp
                            )
                        }
                    }
                }
            }
        }else{
            Text(
                text = vo.game_summary ?: "",
                color = colorResource(R.color.c80),
                fontSize = 12.sp,
                modifier = Modifier.constrainAs(summary){
                    bottom.linkTo(icon.bottom,2.dp)
                    end.linkTo(parent.end,10.dp)
                    start.linkTo(title.start)
                    // fillToConstraints stretches the summary between the title's start and 10dp
                    // before the parent's end. Together with maxLines = 1, this keeps long
                    // summaries on one clipped line.
                    width = Dimension.fillToConstraints
                },
                maxLines = 1
            )
        }
    }
}
