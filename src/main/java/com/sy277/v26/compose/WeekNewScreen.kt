/*
 * Shows a ranked list of games taken from the shared value AppModel.YZRMXY, or a placeholder image
 * when that list is empty. WeekNewScreen reads the list through the value's value property and
 * passes each entry, with its zero-based position, to RankGameItem. RankGameItem lays out one
 * fixed-height ConstraintLayout row: a rank badge, the game icon, the title with coupon and
 * discount chips, the subtitle, the genre, then either tag labels or a summary, and a bottom
 * divider. Tapping a row calls ComposeNewGameActivity.goGameDetail. EmptyComposeView is the
 * placeholder row.
 */
package com.sy277.v26.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameVo
import com.sy277.app1.AppModel

@Composable
fun WeekNewScreen(){
    // remember keeps the same AppModel.YZRMXY reference across recompositions. The list itself is
    // read again through value at each use below.
    val data = remember {
        AppModel.YZRMXY
    }

    LazyColumn(modifier = Modifier.fillMaxSize()) {

        // Comparing with true means the placeholder appears only when both value and list are
        // non-null and the list is empty. A null value or null list goes to the else branch, where
        // the size becomes 0 and no rows are emitted.
        if (data.value?.list?.isEmpty() == true) {

            item{
                EmptyComposeView()
            }

        } else {
            val size = data.value?.list?.size ?: 0

            // Rows are identified only by position. Each row looks its entry up again through
            // value and get(index), and a null entry renders nothing.
            items(size) { index ->
                data.value?.list?.get(index)?.let { RankGameItem(vo = it, i = index) }
            }
        }

    }

}

/**
 * Draws one 86dp row for vo. i is the entry's zero-based position in the list and only decides
 * which rank badge is shown.
 */
@Composable
fun RankGameItem(vo: BoutiqueGameVo,i:Int){
    val colorDivide = colorResource(id = R.color.ce)
    val colorMain = colorResource(id = R.color.c2)
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .height(86.dp)
            .clickable {
                // The whole row is the tap target and passes the entry's gameid and game_type to
                // the detail navigation.
                ComposeNewGameActivity.goGameDetail(vo.gameid, vo.game_type)
            }
    ) {
        // i_coupon is created separately further down, and the divider uses an unnamed ref from
        // createRef().
        val (i_box,i_image, i_title, i_name, i_genre, i_label1,i_label2,i_label3, i_summary) = createRefs()
        Box(modifier = Modifier
            .width(38.dp)
            .height(43.dp)
            .constrainAs(i_box) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }, contentAlignment = Alignment.Center){
            // Positions 0, 1 and 2 get their own badge images. Every later position shows a bold
            // one-based number, so i = 3 shows "4". The Box is fixed at 38x43dp, so numbers and
            // images take the same width and the icons stay aligned.
            when(i){
                0->{
                    Image(painter = painterResource(R.mipmap.find_rank1) , contentDescription =null,modifier = Modifier
                        .width(38.dp)
                        .height(43.dp) )
                }
                1->{
                    Image(painter = painterResource(R.mipmap.find_rank2) , contentDescription =null,modifier =  Modifier
                        .width(38.dp)
                        .height(43.dp) )
                }
                2->{
                    Image(painter = painterResource(R.mipmap.find_rank3) , contentDescription =null,modifier =  Modifier
                        .width(38.dp)
                        .height(43.dp) )
                }
                else->{
                    Text(text = "${(i+1)}", fontSize = 18.sp, color = colorMain, fontWeight = FontWeight.Bold)
                }
            }
        }
        // The context is read here because the requestOptions lambda below is not a composable
        // scope, and LocalContext.current can only be read during composition.
        val context = LocalContext.current
        GlideImage(
            imageModel = { vo.gameicon },
            modifier = Modifier
                .size(66.dp)
                .constrainAs(i_image) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(i_box.end)
                },
            // rounded icon corners scaled by screen density
            requestOptions = {
                RequestOptions()
                    .transform(RoundedCorners((12 * context.resources.displayMetrics.density).toInt()))
            }
        )
        Text(text = vo.gamename_a ?: "", modifier = Modifier.constrainAs(i_title) {
            top.linkTo(i_image.top)
            start.linkTo(i_image.end, margin = 2.dp)
        }, color = colorMain, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // The chip row is placed right after the title's end and centred on the title's line, so
        // the chips follow the title whatever its length.
        val i_coupon = createRef()
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(i_coupon) {
                    top.linkTo(i_title.top)
                    bottom.linkTo(i_title.bottom)
                    start.linkTo(i_title.end)
                }
        ) {
            // The coupon chip appears only when has_coupon is exactly 1, filled with a
            // top-to-bottom orange-to-red gradient.
            if (vo.has_coupon == 1) {
                Box(
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .background(
                            brush = Brush.verticalGradient(listOf(Color(0xffff9800), Color(0xffff0000))),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 3.dp, vertical = 1.dp)
                        .wrapContentSize(), contentAlignment = Alignment.TopStart
                ) {
                    Text(text = "代金券", fontSize = 9.sp, color = Color.White)
                }
            }
            // Whether the discount chip shows is decided by showDiscount(), while its text is
            // built from discount1 followed by a fixed suffix.
            if (vo.showDiscount() != 0) {
                Box(
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .background(
                            color = Color(0xffff0023),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 3.dp, vertical = 1.dp)
                        .wrapContentSize(), contentAlignment = Alignment.TopStart
                ) {
                    Text(text = "${vo.discount1}折", fontSize = 9.sp, color = Color.White)
                }
            }
        }
        // The subtitle is gamename_b, or empty when it is null. When game_type is 3, a fixed
        // suffix is appended.
        Text(
            text = (vo.gamename_b ?: "") + if (vo.game_type == 3) " H5游戏" else "",
            modifier = Modifier.constrainAs(i_name) {
                top.linkTo(i_title.bottom, margin = 5.dp)
                start.linkTo(i_image.end, margin = 2.dp)
                end.linkTo(parent.end)
            }, color = Color(0xffff9800), fontSize = 14.sp
        )
        Text(text = vo.genre_str?:"", modifier = Modifier.constrainAs(i_genre){
            top.linkTo(i_name.bottom,margin = 5.dp)
            start.linkTo(i_image.end, margin = 2.dp)
            end.linkTo(parent.end)
        }, color = colorResource(id = R.color.c80), fontSize = 12.sp)

        // For game_type 1, the bottom of the row shows tag labels aligned to the icon's bottom
        // edge. For every other type, the summary text is shown 10dp below the title instead.
        when(vo.game_type){
            1->{
                // Only label positions 1, 2 and 3 have a slot, and they are chained left to right.
                // Slot 1 starts at the title's start, and each later slot starts 2dp after the
                // previous one's end.
                vo.game_labels?.forEachIndexed { j, bean ->
                    when(j){
                        1->{
                            Box(modifier = Modifier
                                .border(
                                    0.75.dp,
                                    color = Color(android.graphics.Color.parseColor(bean.bgcolor ?: "#FF5342")),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .padding(horizontal = 4.dp, vertical = 1.dp)
                                .wrapContentSize()
                                .constrainAs(i_label1) {
                                    start.linkTo(i_title.start)
                                    bottom.linkTo(i_image.bottom)

                                },
                                contentAlignment = Alignment.Center
                            ){
                                Text(
                                    text = bean.label_name?:"",
                                    color = Color(android.graphics.Color.parseColor(bean.bgcolor ?: "#FF5342")),
                                    fontSize =10.sp
                                )
                            }
                        }
                        2->{
                            Box(modifier = Modifier
                                .border(
                                    0.75.dp,
                                    color = Color(android.graphics.Color.parseColor(bean.bgcolor ?: "#60A7FF")),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .padding(horizontal = 4.dp, vertical = 1.dp)
                                .wrapContentSize()
                                .constrainAs(i_label2) {
                                    start.linkTo(i_label1.end, margin = 2.dp)
                                    bottom.linkTo(i_image.bottom)

                                },
                                contentAlignment = Alignment.Center
                            ){
                                Text(
                                    text = bean.label_name?:"",
                                    color = Color(android.graphics.Color.parseColor(bean.bgcolor ?: "#60A7FF")),
                                    fontSize =10.sp
                                )
                            }

                        }
                        3->{
                            Box(modifier = Modifier
                                .border(
                                    0.75.dp,
                                    color = Color(android.graphics.Color.parseColor(bean.bgcolor ?: "#FCAF14")),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .padding(horizontal = 4.dp, vertical = 1.dp)
                                .wrapContentSize()
                                .constrainAs(i_label3) {
                                    start.linkTo(i_label2.end, margin = 2.dp)
                                    bottom.linkTo(i_image.bottom)

                                },
                                contentAlignment = Alignment.Center
                            ){
                                Text(
                                    text = bean.label_name?:"",
                                    color = Color(android.graphics.Color.parseColor(bean.bgcolor ?: "#FCAF14")),
                                    fontSize =10.sp
                                )
                            }

                        }
                    }
                }
            }
            else->{
                // The summary spans from the icon's end to the parent's end, so long text wraps
                // inside the row.
                Text(text =vo.game_summary?:"" , modifier = Modifier.constrainAs(i_summary){
                    top.linkTo(i_title.bottom, margin = 10.dp)
                    start.linkTo(i_image.end, margin = 2.dp)
                    end.linkTo(parent.end)
                }, color = colorResource(id = R.color.c80), fontSize = 12.sp)
            }
        }
        // A 0.5dp divider is pinned to the row's bottom and spans the width left inside the 15dp
        // horizontal padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(color = colorDivide)
                .constrainAs(createRef()) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
        )
    }
}

/**
 * The placeholder image is stretched to full width with 50dp above and below.
 * ContentScale.FillBounds scales it without keeping its aspect ratio.
 */
@Composable
fun EmptyComposeView() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.mipmap.img_empty_data_2),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 50.dp
                ), contentScale = ContentScale.FillBounds
        )
    }
}
