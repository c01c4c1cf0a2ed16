/*
 * Renders one text from the reading list as a TextItem, marked selected when its id matches the
 * shared selection state; a click stores that text's id in the state.
 */
package com.pelrevia.screens.reading.textlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pelrevia.db.data.OkuText
import com.pelrevia.services.ReadingService
import com.pelrevia.services.TextListService
import moe.tlaster.precompose.navigation.Navigator

@Composable
fun LazyItemScope.ReadingListItem(
    i: Int,
    items: List<OkuText>,
    navigator: Navigator,
    textListService: TextListService,
    readingService: ReadingService,
    selectedId: MutableState<Long>
) {
    val text = items[i]
    // -1 means nothing is selected, so currentSelectedId gives null and the item is unselected; a
    // value of 7 selects only the text whose id is 7.
    val selected = currentSelectedId(selectedId)?.let { selectedId -> selectedId == text.id } ?: false
    // The click handler is remembered, so the same lambda is reused across recompositions.
    TextItem(
        modifier = Modifier,
        okuText = text,
        isSelected = selected,
        navigator = navigator,
        textListService = textListService,
        readingService = readingService,
        remember { textClickHandler(selectedId) }
    )
}
