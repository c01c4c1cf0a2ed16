/*
 * Shows the texts saved for frequency analysis as a table, with a header row from
 * FrequencyTableHeaders above a lazy list of rows. Each recomposition rebuilds the list from
 * TextListService.okutexts. It filters to frequency texts and sorts by the column and direction
 * kept in WordFrequencyService.listSorting. Rows read their counts from the same map, and the id
 * of the selected row is kept as local state.
 */
package com.pelrevia.screens.frequency

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gabrieldrn.carbon.foundation.color.WhiteTheme
import com.pelrevia.db.data.OkuText
import com.pelrevia.services.TextListService
import com.pelrevia.services.WordFrequencyService
import com.pelrevia.ui.components.bottomBorder
import com.pelrevia.ui.theme.spacing
import com.pelrevia.util.isSkippableWord
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The frequency-analysis texts, sorted by the headers' current sorting.
 */
@Composable
fun FrequencyListScreen(
    textListService: TextListService = object : KoinComponent { val value: TextListService by inject() }.value,
    frequencyService: WordFrequencyService = object : KoinComponent { val value: WordFrequencyService by inject() }.value,
) {
    // -1 stands for no selection. The value survives recomposition but is lost when the screen
    // leaves composition.
    val selectedId = remember { mutableStateOf(-1L) }
    val sorting = frequencyService.listSorting
    val items = textListService.okutexts.keys.filter { it.isFromFrequencyAnalysis() }
        .sortedWith(getFrequencyListComparator(sorting.column.sortIndex, sorting.ascending, textListService))

    Column(Modifier.fillMaxSize()) {
        FrequencyTableHeaders(
            Modifier.height(IntrinsicSize.Max).fillMaxWidth().background(WhiteTheme.layerAccent01)
                .padding(MaterialTheme.spacing.small),
            frequencyService,
        )
        LazyColumn(Modifier.fillMaxSize()) {
            // Rows are keyed by text id, so a row keeps its state when sorting moves it. An
            // OkuText without an id makes the !! throw.
            items(items.size, key = ItemKeyLookup({ _, item -> item.id!! }, items), contentType = ItemContentType(items)) { index ->
                FrequencyItemContent(items, textListService, selectedId, index)
            }
        }
    }
}

/**
 * One row, its cells in the headers' order and weights.
 */
@Composable
internal fun TextItem(
    modifier: Modifier,
    item: OkuText,
    isSelected: Boolean,
    textListService: TextListService,
    selectText: (OkuText) -> Unit,
) {
    // Null when the text has no entry, which leaves both count cells empty. The pair's second
    // value goes under KNOWN_WORDS and its first under UNIQUE_WORDS.
    val counts = textListService.okutexts[item]
    Row(
        modifier.fillMaxWidth().clickable { selectText(item) }
            .background(if (isSelected) WhiteTheme.layerSelected01 else WhiteTheme.layer01)
            .bottomBorder(1.dp, WhiteTheme.borderSubtle00)
            .padding(MaterialTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A row has no content for the FINISHED column, but this Spacer takes up its weight so the
        // cells line up under the headers.
        Spacer(Modifier.weight(FrequencyListHeaders.FINISHED.weight))
        Text(item.title, Modifier.weight(FrequencyListHeaders.NAME.weight))
        Text(item.timestampCreated.toLocalDate().toString(), Modifier.weight(FrequencyListHeaders.DATE_CREATED.weight))
        Text(counts?.second?.toString() ?: "", Modifier.weight(FrequencyListHeaders.KNOWN_WORDS.weight))
        Text(counts?.first?.toString() ?: "", Modifier.weight(FrequencyListHeaders.UNIQUE_WORDS.weight))
        // Counted again over the whole word list on each recomposition, leaving out entries for
        // which isSkippableWord is true.
        Text(
            item.wordList.count { !isSkippableWord(it) }.toString(),
            Modifier.weight(FrequencyListHeaders.WORD_COUNT.weight),
        )
    }
}
