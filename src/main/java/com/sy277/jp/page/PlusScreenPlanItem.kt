/*
 * Builds one LazyColumn item: a white rounded card with a title row showing the member count, one
 * wide plan tile and a row of three narrow tiles. All state comes from the two MutableState fields
 * passed to the constructor. invoke reads plusData.value and select.value while composing, so
 * Compose redraws the card when either changes. Each tile draws one amount_arr entry through
 * PlusTileContent and compares select.value with its own number to pick its border. A tap builds a
 * SelectAmount action from both states and runs it at once.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.jp.C2
import com.sy277.jp.C9
import com.sy277.jp.RCS7
import com.sy277.jp.White

/**
 * Draws the membership card with four selectable plan tiles. The caller owns both states: plusData
 * feeds the member count, and select holds the id of the chosen tile.
 */
class PlusScreenPlanItem(
    private val plusData: MutableState<PlusPageDataVo?>,
    private val select: MutableState<Int>,
) {

    /**
     * invoke is a plain member function, not declared operator, so callers write item.invoke(this)
     * inside a LazyColumn items block to pass their LazyItemScope. It takes no other input, so
     * everything on the card comes from the constructor's two states.
     */
    @Composable
    fun invoke(
        lazyItem: LazyItemScope
    ) {
        // The card's height comes from its content. The 35dp title row, the 105dp wide tile, the
        // 144dp tile row with 10dp above and below it, and 10dp of inner padding at the top and
        // bottom give 324dp of white. The 5dp outer top padding brings the total to 329dp.
        with(lazyItem) {
            // Modifier order matters here. The 15dp side padding and 5dp top padding sit outside
            // the white rounded background, and the final 10dp padding sits inside it.
            Column(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .padding(top = 5.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = White, shape = RoundedCornerShape(10.dp))
                    .padding(10.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                //vip title
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(35.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The padding comes before width and background, so the 5dp gap stays
                    // uncoloured and only the 3dp by 16dp bar is filled.
                    Box(
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .width(3.dp)
                            .height(16.dp)
                            .background(color = C2, shape = RoundedCornerShape(1.5.dp))
                    )

                    // The 3dp bar and its 5dp end padding take 8dp, so this title starts 8dp from
                    // the row's start and sits on the row's vertical centre.
                    Text(
                        text = "开通会员",
                        color = C2,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // Takes all the free width in the row, which pushes the member count to the
                    // right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // The Text's own C9 colour and 13sp size style the plain parts. The span sets
                    // the same 13sp, so only its colour and weight differ from the words around
                    // it.
                    Text(
                        text = buildAnnotatedString {
                            append("已有")
                            // withStyle applies the SpanStyle only to what is appended inside its
                            // block, so the texts appended before and after it keep the outer
                            // style.
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFFFF2B2B),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // A null plusData or a null vip_count shows 0. With vip_count 120
                                // the row reads "已有120人开通", and only "120人" is red and bold.
                                append("${plusData.value?.vip_count ?: 0}人")
                            }
                            // Appended after the styled block closes, so this suffix returns to C9
                            // at normal weight.
                            append("开通")
                        },
                        color = C9,
                        fontSize = 13.sp,
                    )
                }

                //3
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(105.dp)
                        .background(color = Color(0xFFFEFAF3), shape = RCS7)
                        .border(
                            width = if (select.value == 3) 2.dp else 0.5.dp,
                            color = if (select.value == 3) Color(0xFFDC8D0B) else Color(
                                0x80DC8D0B
                            ),
                            shape = RCS7
                        )
                        .clickable(
                            enabled = true,
                        ) {
                            // Writing the shared select state recomposes every card, so at most
                            // one card draws the thick 2dp border; a value outside 3, 4, 2 and 1
                            // leaves all of them thin.
                            SelectAmount4Action(plusData, select)()
                        },
                ) {
                    // The wide tile shows amount_arr entry 4 and is the only tile that passes true
                    // to PlusTileContent. getOrNull returns null for an index past the end, so a
                    // four-item list, with indices 0 to 3, gives this tile null instead of an
                    // IndexOutOfBoundsException. A null plusData or a null amount_arr gives the
                    // same null.
                    PlusTileContent(plusData.value?.amount_arr?.getOrNull(4), true)
                }

                //4, 2, 1
                Row(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .fillMaxWidth()
                        .height(144.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each tile takes weight 1f, so the three tiles share the row width left after
                    // the two 12dp spacers equally and fill its fixed 144dp height.
                    ConstraintLayout(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(color = Color(0xFFFEFAF3), shape = RCS7)
                            .border(
                                width = if (select.value == 4) 2.dp else 0.5.dp,
                                color = if (select.value == 4) Color(0xFFDC8D0B) else Color(
                                    0x80DC8D0B
                                ),
                                shape = RCS7
                            )
                            .clickable(
                                enabled = true,
                            ) {
                                // The border uses the solid colour when selected and the same
                                // colour at 0x80 alpha, about half opacity, otherwise.
                                SelectAmount3Action(plusData, select)()
                            },
                    ) {
                        // The first narrow tile shows entry 3. Its selected border colour
                        // 0xFFDC8D0B is the same value as Gold in PlusScreenConstraintContent.
                        PlusTileContent(plusData.value?.amount_arr?.getOrNull(3), false)
                    }
                    // Inside a Row only the 12dp width acts as a gap, because the row's height is
                    // fixed.
                    Spacer(modifier = Modifier.size(12.dp))
                    // A worked example for a 360dp-wide item: the outer 15dp sides and the inner
                    // 10dp padding leave 360 − 30 − 20 = 310dp. The two 12dp spacers take 24dp,
                    // and the remaining 286dp split three ways gives about 95.3dp per narrow tile.
                    ConstraintLayout(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(color = Color(0xFFFEFAF3), shape = RCS7)
                            .border(
                                width = if (select.value == 2) 2.dp else 0.5.dp,
                                color = if (select.value == 2) Color(0xFFDC8D0B) else Color(
                                    0x80DC8D0B
                                ),
                                shape = RCS7
                            )
                            .clickable(
                                enabled = true,
                            ) {
                                // A fresh action object is built on every tap and called at once
                                // with (), so it keeps nothing between taps. Its only inputs are
                                // the two states this card was given.
                                SelectAmount2Action(plusData, select)()
                            },
                    ) {
                        // The middle tile shows entry 2 and draws its thick border only while
                        // select.value is 2.
                        PlusTileContent(plusData.value?.amount_arr?.getOrNull(2), false)
                    }
                    // This is the second 12dp gap. A Row measures children without a weight first,
                    // so both gaps come out of the row width before the weighted tiles share the
                    // rest.
                    Spacer(modifier = Modifier.size(12.dp))
                    //1
                    ConstraintLayout(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(color = Color(0xFFFEFAF3), shape = RCS7)
                            .border(
                                width = if (select.value == 1) 2.dp else 0.5.dp,
                                color = if (select.value == 1) Color(0xFFDC8D0B) else Color(
                                    0x80DC8D0B
                                ),
                                shape = RCS7
                            )
                            .clickable(
                                enabled = true,
                            ) {
                                // The last tile follows the same pattern: its border is 2dp only
                                // while select.value is 1, and 0.5dp for any other value.
                                SelectAmount1Action(plusData, select)()
                            },
                    ) {
                        // Shows entry 1 of amount_arr, and this tile comes last in the row because
                        // Arrangement.Start places the tiles in declaration order.
                        PlusTileContent(plusData.value?.amount_arr?.getOrNull(1), false)
                    }
                }
            }
        }
    }
}
