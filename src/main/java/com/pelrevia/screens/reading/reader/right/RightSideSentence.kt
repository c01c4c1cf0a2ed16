/*
 * Shows the selected sentence as plain text, cut to ten lines and ending in an ellipsis when it
 * runs longer.
 */
package com.pelrevia.screens.reading.reader.right

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun RightSideSentence(selectedSentence: String) {
    Text(
        text = selectedSentence,
        modifier = Modifier,
        maxLines = 10,
        overflow = TextOverflow.Ellipsis
    )
}
