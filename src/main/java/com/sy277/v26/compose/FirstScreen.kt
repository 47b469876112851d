/*
 * Builds a lazy list of new games from the view model's sfList and draws its rows. FirstScreen
 * shows only a loading row while that list is empty. Otherwise it shows one row per entry plus a
 * footer spinner that asks the view model for the next page. TimeLabel draws a time divider and
 * GameFirstItem a game card, and both draw a 2dp bar in the same translucent blue near the left
 * edge. Taps on a card and on its download button go to ComposeNewGameActivity with the game's id
 * and type.
 */
package com.sy277.v26.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.Glide
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.v26.vm.NewGameViewModel

/**
 * The vm default comes from viewModel(), so it resolves to the NewGameViewModel of the current
 * ViewModelStoreOwner. GameFirstItem's own default resolves the same way and gets that same
 * instance.
 */
@Composable
fun FirstScreen(vm: NewGameViewModel = viewModel()) {
    // Read once and kept across recompositions; only changes made inside this same list object
    // show up.
    val sfList = remember { vm.sfList }
    androidx.compose.foundation.lazy.LazyColumn(modifier = androidx.compose.ui.Modifier.fillMaxSize()) {
        // The branch is taken each time the lazy content runs. An empty list yields a single row
        // and no footer, so xysfLoadMore here is not reached until at least one entry exists.
        if (sfList.isEmpty()) {
            // The spinner row also makes the first load.
            item(content = FirstScreenLoadingItem(vm))
        } else {
            // One lazy item per row of the flat list: a time label or a single game.
            items(sfList.size, itemContent = FirstScreenItemContent(sfList))
            // Reaching the footer loads the next page.
            item {
                LoadingIndicator()
                // Keyed on Unit, this effect does not restart on recomposition. It runs once each
                // time the footer item enters composition, so scrolling the footer away and back
                // calls xysfLoadMore again.
                LaunchedEffect(Unit) { vm.xysfLoadMore() }
            }
        }
    }
}
@Composable
fun LoadingIndicator(){
    // The fixed 60dp height around a 50dp spinner leaves 5dp above and below it.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(60.dp),contentAlignment = Alignment.Center){
        CircularProgressIndicator(modifier = Modifier.size(50.dp))
    }
}

/**
 * Draws one 38dp row: a 10dp timeline column, a 20dp clock icon and the time in the main colour. A
 * null time shows empty text. isFirst only changes the colour of the segment above the dot.
 */
@Composable
internal fun TimeLabel(time: String? = null, isFirst: Boolean = false) {
    // 时间轴 左侧竖线 + 右侧时间文字的独立行
    Row(
        modifier = Modifier
            .height(38.dp)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 时间轴
        Column(
            modifier = Modifier
                .width(10.dp)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both line segments take weight 1f, so they share the height left after the 10dp dot.
            // 38dp minus 10dp leaves 14dp above and 14dp below, which keeps the dot centred in the
            // row.
            Box(
                modifier = Modifier
                    .width(2.dp)
                    .weight(1f)
                    .background(if (isFirst) Color.White else Color(0x330077FF))
            )
            // The dot uses R.color.main, the same resource as the time text beside it.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(androidx.compose.ui.res.colorResource(id = R.color.main), CircleShape)
            )
            Box(
                modifier = Modifier
                    .width(2.dp)
                    .weight(1f)
                    .background(Color(0x330077FF))
            )
        }

        // 时间图标 + 文字
        Image(
            painter = painterResource(R.mipmap.new_game_clock),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 5.dp)
                .size(20.dp)
        )
        Text(
            text = time ?: "",
            color = androidx.compose.ui.res.colorResource(id = R.color.main),
            fontSize = 17.sp,
            modifier = Modifier
                .padding(start = 3.dp)
        )
    }
}

/**
 * Lays out a 78dp card with ConstraintLayout. The bar, icon and download button are placed against
 * the parent. The title, subtitle, genre and bottom line are all positioned from the icon's edges,
 * so changing the icon's 66dp size moves every text.
 */
@Composable
internal fun GameFirstItem(vo: GameInfoVo, vm: NewGameViewModel = viewModel()) {
    // This colour is resolved once per composition.
    val c2 = androidx.compose.ui.res.colorResource(id = R.color.c2)
    // This context is captured for the Glide request builder that loads the icon.
    val context = LocalContext.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .height(78.dp)
            .clickable {
                // A tap anywhere on the card opens the details. The download button has its own
                // clickable, which consumes its tap, so pressing it does not also fire this one.
                ComposeNewGameActivity.goGameDetail(vo.gameid, vo.game_type)
            }
    ) {
        // Ten refs are destructured here. The badge row and the download button get fresh refs
        // from createRef() instead.
        val (timeline, iconGame, txtTitle, txtSub, txtDesc, txtLabel1, txtLabel2, txtLabel3, txtSummary, txtDiscount) = createRefs()

        // 时间轴竖线（通栏）
        Box(
            modifier = Modifier
                .width(2.dp)
                .fillMaxHeight()
                .background(Color(0x330077FF))
                .constrainAs(timeline) {
                    // Linked top and bottom with fillMaxHeight, the bar spans the full 78dp. The
                    // icon is composed after it and drawn on top, so with a 66dp centred icon the
                    // bar stays visible in the 6dp above and below wherever the image covers it.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, margin = 5.dp)
                }
        )

        // 游戏图标
        GlideImage(
            imageModel = { vo.gameicon },
            modifier = Modifier
                .size(66.dp)
                .constrainAs(iconGame) {
                    start.linkTo(parent.start)
                    // This centres the 66dp icon in the 78dp card, leaving 6dp above and below.
                    centerVerticallyTo(parent)
                },
            requestBuilder = { Glide.with(context).asDrawable() }
        )

        // 游戏标题
        Text(
            text = vo.gamename_a ?: "",
            color = c2,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .constrainAs(txtTitle) {
                    start.linkTo(iconGame.end, margin = 10.dp)
                    // The title's top matches the icon's top, so the subtitle and genre lines
                    // stack down from there.
                    top.linkTo(iconGame.top)
                }
        )

        // 代金券标签 + 折扣标签
        Row(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(createRef()) {
                    // With both start and end linked and a wrapped width, the badge row sits at
                    // the default 0.5 bias. It is therefore centred between the title's end and
                    // the card's right edge, not pressed against the title.
                    start.linkTo(txtTitle.end, margin = 7.dp)
                    top.linkTo(txtTitle.top)
                    bottom.linkTo(txtTitle.bottom)
                    end.linkTo(parent.end)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The coupon badge shows only when has_coupon is exactly 1; any other value draws
            // nothing.
            if (vo.has_coupon == 1) {
                Box(
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .background(
                            Brush.verticalGradient(listOf(Color(0xFFFF9100), Color(0xFFFF0000))),
                            RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 3.dp, vertical = 1.dp)
                        .wrapContentSize()
                ) {
                    Text(
                        text = "代金券",
                        modifier = Modifier,
                        color = Color.White,
                        fontSize = 9.sp
                    )
                }
            }
            // Whether the badge shows depends on showDiscount(), but its text prints discount1.
            // For example, discount1 of 5 renders as "5折".
            if (vo.showDiscount() != 0) {
                Box(
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .background(Color(0xFFFF0023), RoundedCornerShape(6.dp))
                        .padding(horizontal = 3.dp, vertical = 1.dp)
                        .wrapContentSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = "${vo.discount1}折",
                        color = Color.White,
                        fontSize = 9.sp
                    )
                }
            }
        }

        // 副标题
        Text(
            text = "${vo.gamename_b ?: ""}${if (vo.game_type == 3) " H5游戏" else ""}",
            color = Color(0xFFFF9100),
            fontSize = 14.sp,
            modifier = Modifier
                .constrainAs(txtSub) {
                    // The subtitle joins gamename_b with " H5游戏" when game_type is 3. A null name
                    // with type 3 gives " H5游戏", keeping its leading space.
                    start.linkTo(iconGame.end, margin = 10.dp)
                    top.linkTo(txtTitle.bottom, margin = 5.dp)
                }
        )

        // 类型标签
        Text(
            text = vo.genre_str ?: "",
            color = androidx.compose.ui.res.colorResource(id = R.color.c80),
            fontSize = 12.sp,
            modifier = Modifier
                .constrainAs(txtDesc) {
                    start.linkTo(iconGame.end, margin = 10.dp)
                    // The genre line hangs below the subtitle with a 5dp gap; null shows empty
                    // text.
                    top.linkTo(txtSub.bottom, margin = 5.dp)
                }
        )

        // 游戏标签
        if (vo.game_type == 1) {
            // Only the entries at indices 1, 2 and 3 draw a label; index 0 and anything past 3
            // fall through the when with no output. A list of three labels therefore shows its
            // second and third.
            vo.game_labels?.forEachIndexed { index, bean ->
                when (index) {
                    1 -> {
                        // A null bgcolor falls back to a fixed colour for each slot. The same
                        // string is parsed twice, for the border and for the text.
                        // android.graphics.Color.parseColor throws IllegalArgumentException on a
                        // string it cannot parse.
                        val bgcolor = bean.bgcolor ?: "#FF5342"
                        Box(
                            modifier = Modifier
                                .border(0.75.dp, Color(android.graphics.Color.parseColor(bgcolor)), RoundedCornerShape(2.dp))
                                .padding(horizontal = 4.dp, vertical = 1.dp)
                                .wrapContentSize()
                                .constrainAs(txtLabel1) {
                                    start.linkTo(txtTitle.start)
                                    // The first label starts under the title and sits on the
                                    // icon's bottom edge; the later labels chain to its right.
                                    bottom.linkTo(iconGame.bottom)
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = bean.label_name ?: "",
                                color = Color(android.graphics.Color.parseColor(bgcolor)),
                                fontSize = 10.sp
                            )
                        }
                    }

                    2 -> {
                        val bgcolor = bean.bgcolor ?: "#60A7FF"
                        Box(
                            modifier = Modifier
                                .border(0.75.dp, Color(android.graphics.Color.parseColor(bgcolor)), RoundedCornerShape(2.dp))
                                .padding(horizontal = 4.dp, vertical = 1.dp)
                                .wrapContentSize()
                                .constrainAs(txtLabel2) {
                                    // This label chains 3dp after label 1. An index-2 entry
                                    // implies an index-1 entry, so txtLabel1 has been placed
                                    // whenever this one is.
                                    start.linkTo(txtLabel1.end, margin = 3.dp)
                                    bottom.linkTo(iconGame.bottom)
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = bean.label_name ?: "",
                                color = Color(android.graphics.Color.parseColor(bgcolor)),
                                fontSize = 10.sp
                            )
                        }
                    }

                    3 -> {
                        val bgcolor = bean.bgcolor ?: "#FCAF14"
                        Box(
                            modifier = Modifier
                                .border(0.75.dp, Color(android.graphics.Color.parseColor(bgcolor)), RoundedCornerShape(2.dp))
                                .padding(horizontal = 4.dp, vertical = 1.dp)
                                .wrapContentSize()
                                .constrainAs(txtLabel3) {
                                    // This label follows label 2 in the same way, again aligned to
                                    // the icon's bottom.
                                    start.linkTo(txtLabel2.end, margin = 3.dp)
                                    bottom.linkTo(iconGame.bottom)
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = bean.label_name ?: "",
                                color = Color(android.graphics.Color.parseColor(bgcolor)),
                                fontSize = 10.sp
                            )
                        }
                    }
                }
            }
        } else {
            // Every game_type other than 1 shows the summary in the same bottom slot the labels
            // use, so a card has either labels or a summary, never both.
            Text(
                text = vo.game_summary ?: "",
                color = androidx.compose.ui.res.colorResource(id = R.color.c80),
                fontSize = 12.sp,
                modifier = Modifier
                    .constrainAs(txtSummary) {
                        start.linkTo(txtTitle.start)
                        bottom.linkTo(iconGame.bottom)
                    }
            )
        }
        // 下载按钮
        Box(
            modifier = Modifier
                .width(56.dp)
                .height(28.dp)
                .background(
                    Brush.linearGradient(listOf(Color(0xFF288DFF), Color(0xFF0054FF))),
                    RoundedCornerShape(12.dp)
                )
                .clickable {
                    // The download target is reached with the same id and type pair that the
                    // card's detail tap uses.
                    ComposeNewGameActivity.goGameDownload(vo.gameid, vo.game_type)
                }
                .constrainAs(createRef()) {
                    // Linked to top and bottom, the 28dp button is vertically centred at the
                    // card's right end, 25dp from each edge of the 78dp card.
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "下载",
                color = Color.White,
                fontSize = 13.sp,
            )
        }
    }
}
