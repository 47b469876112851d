package com.sy277.jp

import androidx.compose.ui.graphics.Color

// Kept apart from White in Colors.kt: in one file both getters would get the same JVM name.
val white = Color.White
