/*
 * Draws a sortable table header cell: bold text in a row that fills the cell, followed by an up or
 * down arrow when an icon is requested. All state comes from the parameters.
 */
package com.pelrevia.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * As a RowScope extension, this can only be called inside a Row's content.
 */
@Composable
fun RowScope.TableCellWithIcon(
    text: String,
    showIcon: Boolean = false,
    ascending: Boolean = true,
    modifier: Modifier = Modifier.background(Color.Blue)
) {
    // The default modifier paints a blue background. Passing any other modifier replaces it, so
    // the blue is lost unless the caller adds it back.
    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        if (showIcon) {
            // ascending = true gives an up arrow and false gives a down arrow; with showIcon
            // false, no arrow is drawn.
            val keyboardArrow = if (ascending)  Icons.Default.KeyboardArrowUp
                                else            Icons.Default.KeyboardArrowDown
            Icon(
                imageVector = keyboardArrow,
                contentDescription = "",
                modifier = Modifier,
            )
        }
    }
}
