/*
 * Lays out the home header inside a ConstraintLayout scope. It draws a rounded grey search box
 * that opens search, with its icon and hint text, then a download and a message button, an unread
 * badge and a 45 dp LazyRow of menu tabs. Each piece takes its constraint and click handler from
 * helper functions given layout or the refs it is placed against. The two buttons show a Glide
 * image when the header info has a background for them, and otherwise a localized text in cN.
 */
package com.sy277.v26.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.InitDataVo
import com.sy277.app.core.data.model.splash.SplashVo

/** Search box, download and message buttons with the unread badge, and the menu row under them. */
@Composable
internal fun ConstraintLayoutScope.HeaderNavigationConstraints(
    searchText: String, messageCount: Int, layout: HeaderNavigationLayout,
    info: SplashVo.AppStyleVo.HeaderInfo?, cN: Color, menu: List<InitDataVo.MenuItem>?,
    index: Int, selectedColor: Color, view: ComposeView
) {
    // All seven refs are created on every composition, badge included, even when no badge is
    // drawn.
    val (search, icon, title, download, message, badge, row) = createRefs()
    Box(Modifier.constrainAs(search, DownloadConstraints(download)).height(32.dp)
        .background(Color(0xFFF2F2F2), RoundedCornerShape(16.dp)).clickable(onClick = SearchTabClick(layout)))
    Image(painterResource(R.mipmap.ic_header_search), null, Modifier.constrainAs(icon, SearchIconStartConstraint(search)).size(16.dp))
    Text(searchText, Modifier.constrainAs(title, SearchTitleStartConstraint(search)), Color(0xFF999999), 13.sp)
    val dm = Modifier.constrainAs(download, SearchEndConstraint(search)).clickable(onClick = DownloadTabClick(layout))
    // A null info or an empty getXz_bg falls back to the xiazai text; both branches share dm, so
    // the click and position stay the same.
    if (!info?.getXz_bg().isNullOrEmpty()) GlideImage(HeaderBackgroundProvider(info), dm.size(24.dp), requestOptions = { HeaderGlideOptions() })
    else Text(stringResource(R.string.xiazai), dm, cN, 13.sp)
    // The message button is placed from both the search box and the download button.
    val mm = Modifier.constrainAs(message, SearchDownloadConstraint(search, download)).clickable(onClick = MessageTabClick(layout))
    if (!info?.news_bg.isNullOrEmpty()) GlideImage(NewsBgProvider(info), mm.size(24.dp), requestOptions = { NewsRequestOptions() })
    else Text(stringResource(R.string.xiaoxi), mm, cN, 13.sp)
    // The badge appears only for a positive count: 3 draws a red pill reading 3, while 0 or less
    // draws nothing.
    if (messageCount > 0) Text("$messageCount", Modifier.constrainAs(badge, SearchConstraints(search))
        .background(Color.Red, RoundedCornerShape(7.dp)).padding(horizontal = 4.dp), Color.White, 10.sp)
    // The menu content receives the menu, layout, the selected position read from
    // HeaderNavigationLayout.index, both colours and the hosting view.
    LazyRow(Modifier.constrainAs(row, FullWidthConstraints).height(45.dp),
        content = HeaderMenuRowContent(menu, layout, HeaderNavigationLayout.index, selectedColor, cN, view))
}
