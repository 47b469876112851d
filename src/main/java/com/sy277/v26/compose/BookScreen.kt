/*
 * Renders a scrolling list of game reservation groups from NewGameViewModel, with a time banner
 * above each group's game rows. On first composition it calls model.xysf() and then model.xyyy();
 * list content comes from model.yyList. Tapping a row stores the game's id and status in the
 * default MMKV and then opens the game detail via ComposeNewGameActivity. Tapping the button on a
 * row calls model.yy with the row's position inside its group and the group's position in the
 * list.
 */
package com.sy277.v26.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.core.data.model.game.GameAppointmentListVo
import com.sy277.app.glide.GlideRoundTransform
import com.sy277.v26.vm.NewGameViewModel
import com.tencent.mmkv.MMKV

@Composable
fun BookScreen(model: NewGameViewModel = viewModel()) {
    // remember keeps the same yyList reference across recompositions, so the screen shows whatever
    // that object holds at each recomposition.
    val list = remember { model.yyList }
    LazyColumn(modifier = Modifier.fillMaxSize(), content = {
        if (list.isEmpty()){
            item {
                EmptyComposeView()
            }
        }else {
            // Each lazy item is a whole group: its time label followed by every bean row, so `it`
            // is the group index.
            items(count = list.size, itemContent = {
                val vo = list[it]
                YYTimeLabel(vo.time_lable)
                vo.list?.forEachIndexed { index, bean ->
                    YYItem(index, it, bean)
                }
            })
        }
    })
    // With a constant null key, the block runs once when BookScreen enters composition and is not
    // relaunched on recomposition.
    LaunchedEffect(key1 = null, block = {
        model.xysf()
        model.xyyy()
    })
}

/**
 * Draws a 144×24 dp banner image with the time text centred over it in white.
 */
@Composable
fun YYTimeLabel(time: String?) {
    Box(
        modifier = Modifier
            .width(144.dp)
            .height(24.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painterResource(id = com.sy277.app.R.mipmap.book_time),
            modifier = Modifier
                .width(144.dp)
                .height(24.dp),
            contentDescription = null
        )
        // A null time still renders, giving " 上线" with a leading space.
        Text(
            text = "${time ?: ""} 上线",
            color = Color.White,
            fontSize = 13.sp
        )
    }
}

/**
 * Renders one 88 dp tall game row. The default viewModel() returns the same instance as
 * BookScreen's when both resolve to the same ViewModelStoreOwner.
 */
@Composable
fun YYItem(index: Int, group: Int, vo: GameAppointmentListVo.DataBean, model: NewGameViewModel = viewModel()) {
    val context = LocalContext.current
    val c2 = colorResource(id = com.sy277.app.R.color.c2)
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp)
        .height(88.dp)
        .clickable {
            // The game id and status are written to the default MMKV under fixed keys before
            // navigation is started.
            MMKV
                .defaultMMKV()
                .encode("GAME_DETAIL_BOOK", vo.gameid)
            MMKV
                .defaultMMKV()
                .encode("GAME_DETAIL_BOOK_STATUS", vo.status)
            ComposeNewGameActivity.goGameDetail(vo.gameid, vo.game_type)
        }
    ConstraintLayout(modifier = modifier) {
        val (icon, title, title2, genre, reserve, button) = createRefs()
        // The 66 dp icon is pinned to the row's start and centred vertically, and all text is
        // placed relative to it.
        GlideImage(
            imageModel = { vo.gameicon },
            modifier = Modifier
                .size(66.dp)
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
            requestOptions = {
                RequestOptions()
                    .transform(GlideRoundTransform(context, 10))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            }
        )
        Text(
            text = vo.gamename_a ?: "",
            modifier = Modifier.constrainAs(title) {
                // The title sits 2 dp below the icon's top and 7 dp after its end; title2 and
                // reserve reuse title's start.
                top.linkTo(icon.top, margin = 2.dp)
                start.linkTo(icon.end, margin = 7.dp)
            },
            color = c2,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // A game_type of "3" appends " H5游戏", e.g. gamename_b "A" gives "A H5游戏"; a null
        // gamename_b gives just " H5游戏".
        Text(
            text = "${vo.gamename_b ?: ""}${if (vo.game_type == "3") " H5游戏" else ""}",
            modifier = Modifier.constrainAs(title2) {
                centerVerticallyTo(icon)
                start.linkTo(title.start)
            },
            color = Color(0xFFFF9100),
            fontSize = 14.sp
        )
        Text(
            text = vo.genre_str ?: "",
            modifier = Modifier.constrainAs(genre) {
                centerVerticallyTo(icon)
                // Genre is placed 5 dp after the end of title2, so its position depends on
                // title2's length.
                start.linkTo(title2.end, margin = 5.dp)
            },
            color = colorResource(id = com.sy277.app.R.color.c80),
            fontSize = 12.sp
        )
        // The reserve count is drawn in red and the suffix in grey; these span colours override
        // the Text colour for both parts.
        val string = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color(0xFFFF0023),
                    fontSize = 12.sp,
                )
            ) {
                append(vo.reserve_count.toString())
            }
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF808080),
                    fontSize = 12.sp,
                )
            ) {
                append(" 人已预约")
            }
        }
        Text(
            text = string,
            modifier = Modifier.constrainAs(reserve) {
                bottom.linkTo(icon.bottom, margin = 2.dp)
                start.linkTo(title.start)
            },
            color = colorResource(id = com.sy277.app.R.color.c80),
            fontSize = 12.sp
        )
        Box(
            modifier = Modifier
                .width(56.dp)
                .height(28.dp)
                .background(
                    Brush.linearGradient(
                        colors = if (vo.status != 0) {
                            listOf(Color(0xFFCCCCCC), Color(0xFFAAAAAA))
                        } else {
                            listOf(Color(0xFF288DFF), Color(0xFF0054FF))
                        }
                    ),
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable {
                    // This inner clickable handles taps on the button, so they reach model.yy
                    // rather than the row's navigation handler.
                    model.yy(
                        index, group
                    )
                }
                .constrainAs(createRef()) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
            contentAlignment = Alignment.Center
        ) {
            // Status 1 and 10 get their own labels; every other value, including 0, shows "预约".
            // For example, status 5 shows "预约" on a grey background.
            Text(
                text = if (vo.status == 1) {
                    "已预约"
                } else if (vo.status == 10) {
                    "已上线"
                } else {
                    "预约"
                },
                color = Color.White,
                fontSize = 13.sp
            )
        }
    }
}
