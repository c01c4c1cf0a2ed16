/*
 * Shows the selected word at 20sp, padded at the top and end by the theme's medium and small
 * spacing.
 */
package com.pelrevia.screens.reading.reader.right

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.pelrevia.db.data.OkuWord
import com.pelrevia.ui.theme.spacing

@Composable
fun RightSideWord(selectedWord: OkuWord?) {
    // With no word selected, an empty string is shown instead of skipping the Text, so the padding
    // still applies.
    Text(
        text = selectedWord?.word ?: "",
        modifier = Modifier.padding(
            top = MaterialTheme.spacing.medium,
            end = MaterialTheme.spacing.small
        ),
        fontSize = 20.sp,
    )
}
