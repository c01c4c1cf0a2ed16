/*
 * Renders one list row by taking the text at index and marking it selected when its id equals the
 * shared selectedId state. Clicks go through a remembered handler that writes the clicked text's
 * id back into that state.
 */
package com.pelrevia.screens.frequency

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pelrevia.db.data.OkuText
import com.pelrevia.services.TextListService

/**
 * Draws a single entry in the list
 */
@Composable
internal fun LazyItemScope.FrequencyItemContent(
    items: List<OkuText>,
    textListService: TextListService,
    selectedId: MutableState<Long>,
    index: Int,
) {
    // Index must lie within items, or this lookup throws.
    val item = items[index]
    val isSelected = selectedId.value == item.id
    // Keeps the same handler instance across recompositions
    val selectText = remember { SelectTextHandler(selectedId) }
    TextItem(
        modifier = Modifier,
        item = item,
        isSelected = isSelected,
        textListService = textListService,
        selectText = selectText,
    )
}
