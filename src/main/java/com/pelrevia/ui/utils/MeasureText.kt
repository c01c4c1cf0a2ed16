package com.pelrevia.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp

/**
 * The width of [text] laid out in one line with [style].
 */
@Composable
fun measureTextWidth(text: String, style: TextStyle): Dp {
    val width = rememberTextMeasurer().measure(text, style).size.width
    return with(LocalDensity.current) { width.toDp() }
}
