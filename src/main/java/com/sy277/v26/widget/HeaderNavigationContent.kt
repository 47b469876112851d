/*
 * Draws a 110dp white header, with an optional web background image under the navigation content,
 * which sits in a ConstraintLayout laid out by HeaderNavigationConstraints. The selected tab
 * index, message count and search text come from state holders on HeaderNavigationLayout, so
 * writes from elsewhere recompose this header. The highlight color comes from the header info, or
 * falls back to the app's main color.
 */
package com.sy277.v26.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.InitDataVo
import com.sy277.app.core.data.model.splash.SplashVo
import kotlin.text.startsWith

@Composable
fun HeaderNavigationContent(
    info: SplashVo.AppStyleVo.HeaderInfo?,
    layout: HeaderNavigationLayout,
    cN: Color,
    menu : List<InitDataVo.MenuItem>?,
    view: ComposeView
) {
    // remember keeps the first state object it reads across recompositions, and the delegated
    // reads subscribe this composable to its changes.
    var index by remember { HeaderNavigationLayout.index }
    var messageCount by remember { HeaderNavigationLayout.messageCount }
    var searchText by remember { HeaderNavigationLayout.searchText }

    // Null info or a null selected_color gives R.color.main; otherwise parseColor decodes a string
    // such as "#FF5500" and throws on text it cannot parse.
    val selectedColor = info?.selected_color?.let { colorString ->
        Color(android.graphics.Color.parseColor(colorString))
    } ?: colorResource(R.color.main)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        //渲染背景
        info?.header_bg?.let { bg ->
            if (bg.startsWith("http")) {
                // Only values starting with "http" (this includes "https") are loaded; any other
                // value leaves the white background showing.
                GlideImage(
                    imageModel = { bg },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // The state values read above are passed down, so a change to any of them re-runs this
            // call.
            HeaderNavigationConstraints(
                searchText,
                messageCount,
                layout,
                info,
                cN,
                menu,
                index,
                selectedColor,
                view
            )
        }
    }
}
