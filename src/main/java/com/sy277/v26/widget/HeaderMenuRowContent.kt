/*
 * Fills a lazy row with one header menu entry per item, each shown either as a trimmed text title
 * or as a Glide-loaded picture. The shared selected state decides which index looks active. An
 * active text entry is larger, semibold and in the selected color, and every active entry gets a
 * short bar beneath it. Clicks go through TabSelectAction, which gets the index, the layout and
 * the item. Because selected.value is read during composition, changing it recomposes the entries
 * so the highlight moves.
 */
package com.sy277.v26.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.core.data.model.InitDataVo

/**
 * Holds the menu list, the selection state shared with its owner and the two text colors; the view
 * is used only to build image request options.
 */
internal class HeaderMenuRowContent(
    private val menu: List<InitDataVo.MenuItem>?,
    private val layout: HeaderNavigationLayout,
    private val selected: MutableState<Int>,
    private val selectedColor: Color,
    private val normalColor: Color,
    private val view: ComposeView
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // A null menu gives a count of zero, so the item lambda never runs and menu?.get is never
        // reached on a null list.
        lazyRow.items(menu?.size ?: 0) { index ->
            val item = menu?.get(index)
            // Clickable comes after the 10dp horizontal padding, so those side gaps lie outside
            // each entry's tap target, while fillMaxHeight makes it span the row's height.
            val modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 10.dp)
                .wrapContentWidth()
                .clickable(onClick = TabSelectAction(index, layout, item))
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An empty pic string is treated the same as null.
                val pic = item?.pic
                // Items without a picture are shown as their title text
                if (pic.isNullOrEmpty()) {
                    // A missing title renders as empty text; trim removes surrounding whitespace,
                    // so " Home " is centered as "Home".
                    val title = item?.title ?: ""
                    // The fixed 22dp height keeps the entry from growing when the font changes
                    // from 17sp to 18sp on selection, and short titles are widened to at least
                    // 40dp.
                    Text(
                        text = title.trim(),
                        modifier = Modifier
                            .padding(top = 13.dp)
                            .widthIn(min = 40.dp)
                            .height(22.dp),
                        color = if (selected.value == index) selectedColor else normalColor,
                        fontSize = if (selected.value == index) 18.sp else 17.sp,
                        fontWeight = if (selected.value == index) FontWeight.SemiBold else FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                } else {
                    // FillHeight scales the picture to the 28dp height while its width follows the
                    // image's aspect ratio.
                    val imageOptions = ImageOptions(
                        contentScale = ContentScale.FillHeight
                    )
                    // Picture entries use 7dp top padding against 13dp for text. The
                    // requestOptions lambda builds options through RoundedRequestOptions(view) for
                    // each load.
                    GlideImage(
                        imageModel = PicSource(item),
                        modifier = Modifier
                            .padding(top = 7.dp)
                            .height(28.dp),
                        requestOptions = { RoundedRequestOptions(view)() },
                        imageOptions = imageOptions
                    )
                }
                // Underline bar under the selected item
                if (selected.value == index) {
                    // This 20x5dp bar is the only sign of selection on a picture entry, because
                    // pictures get no color or size change.
                    Box(
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .width(20.dp)
                            .height(5.dp)
                            .background(selectedColor)
                    )
                }
            }
        }
    }
}
