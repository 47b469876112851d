/*
 * Draws two switchable section titles and an underline for an H5 game block inside a
 * ConstraintLayout. Each title shows only when its list in the shared state has entries. The
 * shared isLeft flag picks which title is highlighted and which one can be tapped. Tapping the
 * other title flips the flag, which recomposes both titles and the underline.
 */
package com.sy277.v26.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sy277.v26.holder.H5DataVo

@Composable
internal fun ConstraintLayoutScope.H5ConstraintContent(
    state: MutableState<H5DataVo?>,
    isLeft: MutableState<Boolean>,
    colorLeft: Color,
    colorRight: Color
) {
    val (leftTitle, rightTitle) = createRefs()
    // The check passes only when state.value is non-null and recommendList has at least one
    // element, so a null state hides this title.
    if (!state.value?.recommendList.isNullOrEmpty()) {
        Text(
            text = "热玩H5",
            modifier = Modifier
                .wrapContentWidth()
                .constrainAs(leftTitle, titleConstraint)
                .clickable(enabled = !isLeft.value) {
                    // Runs only while the right title is selected, because the modifier is
                    // disabled otherwise.
                    isLeft.value = true
                },
            color = if (isLeft.value) {
                // colorLeft styles whichever title is selected and colorRight the other one. For
                // example, when isLeft is false the right title gets colorLeft, 17.sp and Bold.
                colorLeft
            } else {
                colorRight
            },
            fontSize = if (isLeft.value) {
                17.sp
            } else {
                16.sp
            },
            fontWeight = if (isLeft.value) {
                FontWeight.Bold
            } else {
                FontWeight.SemiBold
            }
        )
    }

    if (!state.value?.playedList.isNullOrEmpty()) {
        Text(
            text = "近期玩过",
            modifier = Modifier
                .constrainAs(
                    rightTitle,
                    remember(leftTitle) {
                        // Keyed on leftTitle, so the same constraint lambda is kept across
                        // recompositions.
                        playedConstraint(leftTitle)
                    }
                )
                .clickable(enabled = isLeft.value) {
                    isLeft.value = false
                },
            color = if (!isLeft.value) {
                colorLeft
            } else {
                colorRight
            },
            fontSize = if (!isLeft.value) {
                17.sp
            } else {
                16.sp
            },
            fontWeight = if (!isLeft.value) {
                FontWeight.Bold
            } else {
                FontWeight.SemiBold
            }
        )
    }
    // The underline depends only on recommendList, so it is drawn even when playedList is empty.
    if (!state.value?.recommendList.isNullOrEmpty()) {
        val selectedTitleUnderlineDrawable =
            painterResource(id = com.sy277.app.R.mipmap.xy_tab_line)
        val ref = createRef()
        Image(
            painter = selectedTitleUnderlineDrawable,
            contentDescription = null,
            modifier = Modifier
                .width(58.dp)
                .height(4.dp)
                .constrainAs(
                    ref,
                    remember(isLeft, leftTitle, rightTitle) {
                        // Keyed on the isLeft holder rather than isLeft.value, so switching tabs
                        // reuses this lambda and lineConstraint receives the holder itself.
                        lineConstraint(isLeft, leftTitle, rightTitle)
                    }
                )
        )
    }
}
