// A small stand-in for the Carbon design-system library, written for this program.
// It draws a labelled single-line text field with Compose foundation.
package com.gabrieldrn.carbon.textinput

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gabrieldrn.carbon.foundation.color.WhiteTheme

private val BorderColor = Color(0xFF8D8D8D)

/** A single-line text field with [label] shown as small text above it. */
@Composable
fun TextInput(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(label, fontSize = 12.sp, modifier = Modifier.padding(bottom = 4.dp))
        // This stub fixes the field to the white theme's colours and black text, whatever Carbon
        // theme surrounds it, whereas the library's text input takes its colours from the current
        // Carbon theme.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            singleLine = true,
            textStyle = TextStyle(color = Color.Black, fontSize = 14.sp),
            cursorBrush = SolidColor(WhiteTheme.focus),
            modifier = Modifier.fillMaxWidth(),
            decorationBox = { innerTextField ->
                Column(modifier = Modifier.fillMaxWidth().background(WhiteTheme.layer01)) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 39.dp)
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        innerTextField()
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(BorderColor),
                    )
                }
            },
        )
    }
}
