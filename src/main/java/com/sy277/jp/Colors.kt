/*
 * Shared Compose colours, all opaque ARGB values, plus two rounded shapes with 7dp and 22dp
 * corners.
 */
package com.sy277.jp

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val CMain = Color(0xFFFF5A36)
val C2 = Color(0xFF222222)
val C9 = Color(0xFF999999)
val CF3 = Color(0xFFF3F3F3)
val White = Color.White

val RCS7 = RoundedCornerShape(7.dp)
val RCS22 = RoundedCornerShape(22.dp)
