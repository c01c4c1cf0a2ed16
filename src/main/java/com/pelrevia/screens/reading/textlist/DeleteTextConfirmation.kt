/*
 * Asks whether to delete a text by its title; a null text shows empty quotes.
 */
package com.pelrevia.screens.reading.textlist

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.pelrevia.db.data.OkuText

@Composable
fun DeleteTextConfirmation(selectedOkuText: OkuText?) {
    Text(text = "Delete text '${selectedOkuText?.title ?: ""}'?")
}
