/*
 * Draws a bottom border behind the content.
 */
package com.pelrevia.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Draws a line of [strokeWidth] along the bottom edge.
 */
fun Modifier.bottomBorder(strokeWidth: Dp, color: Color) = drawBehind {
    // The stroke is centred on y, so placing y half a width above the bottom keeps it inside: a 40
    // px height with a 2 px stroke gives y = 39.
    val y = size.height - strokeWidth.toPx() / 2
    drawLine(color, Offset(0f, y), Offset(size.width, y), strokeWidth.toPx())
}
