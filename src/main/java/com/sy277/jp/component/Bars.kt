/*
 * Provides two small Compose bars that JPBindNewCardActivity stacks in a Column. StatusBar
 * reserves the system status bar's height in a chosen colour. TitleBar is a fixed 44dp white row
 * with a tappable text back label at the start, the bold title in the centre and an actions slot
 * at the end.
 */
package com.sy277.jp.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.jp.C2
import com.sy277.jp.White

/**
 * Fills the status bar's height for screens that draw behind the system bars.
 */
@Composable
fun StatusBar(color: Color = White) {
    // A Spacer has no content, so its height is exactly the status-bar inset added by
    // statusBarsPadding. background comes before the padding, so the whole inset is filled with
    // color.
    Spacer(Modifier.fillMaxWidth().background(color).statusBarsPadding())
}

/**
 * Back button, centred title and the actions at the end.
 */
@Composable
fun TitleBar(title: String, onBack: () -> Unit, actions: @Composable () -> Unit = {}) {
    Box(Modifier.fillMaxWidth().height(44.dp).background(White)) {
        // clickable comes before padding, so the tap area also covers the 16dp by 10dp padding
        // around the label.
        Text(
            "返回",
            Modifier.align(Alignment.CenterStart).clickable(onClick = onBack).padding(horizontal = 16.dp, vertical = 10.dp),
            C2,
            14.sp
        )
        Text(title, Modifier.align(Alignment.Center), C2, 17.sp, fontWeight = FontWeight.Bold)
        // Box layers its children instead of sharing width, so the title stays centred on the full
        // bar width whatever actions contains.
        Box(Modifier.align(Alignment.CenterEnd)) { actions() }
    }
}
