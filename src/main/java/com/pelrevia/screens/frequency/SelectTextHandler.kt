package com.pelrevia.screens.frequency

import androidx.compose.runtime.MutableState
import com.pelrevia.db.data.OkuText

/**
 * Updates the selected text ID when a text item is clicked.
 */
internal class SelectTextHandler(private val selectedId: MutableState<Long>) : (OkuText) -> Unit {
    override fun invoke(item: OkuText) {
        // Throws for a text without an ID, such as an unsaved one.
        selectedId.value = item.id!!
    }
}
