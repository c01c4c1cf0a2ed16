/*
 * Shows a font size between minus and plus buttons and reports each step to the caller. It keeps
 * no state, so the shown size changes only when the caller passes the new value back.
 */
package com.pelrevia.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.gabrieldrn.carbon.button.Button
import com.gabrieldrn.carbon.button.ButtonSize
import com.gabrieldrn.carbon.button.ButtonType
import com.pelrevia.ui.theme.spacing

/**
 * Shows the font size with buttons that make it one point smaller or larger.
 */
@Composable
fun FontSizeChanger(fontSize: TextUnit, onFontSizeChange: (TextUnit) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(bottom = MaterialTheme.spacing.small)) {
        Text("Font size", modifier = Modifier.padding(end = MaterialTheme.spacing.small))
        // The size never goes below 1: at 1 sp or 1.5 sp, a press gives 1 sp.
        Button("-", { onFontSizeChange((fontSize.value - 1).coerceAtLeast(1f).sp) }, type = ButtonType.Secondary, size = ButtonSize.Small)
        // The size is truncated for display, so 16.5 sp shows as 16.
        Text("${fontSize.value.toInt()}", modifier = Modifier.padding(horizontal = MaterialTheme.spacing.small))
        // No upper bound is applied here.
        Button("+", { onFontSizeChange((fontSize.value + 1).sp) }, type = ButtonType.Secondary, size = ButtonSize.Small)
    }
}
