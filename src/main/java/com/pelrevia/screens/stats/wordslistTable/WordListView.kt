/*
 * Shows the user's word statistics as a searchable table, sorted by the selected column, with a
 * scrollbar. The toolbar writes the search text into local state. An effect keyed on the stats
 * state, the sorting and that text refreshes the service's word list, filters and sorts it, and
 * stores the result. The table then renders that result. The table and the scrollbar share one
 * lazy list state, so they move together.
 */
package com.pelrevia.screens.stats.wordslistTable

import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gabrieldrn.carbon.foundation.color.WhiteTheme
import com.pelrevia.screens.stats.wordslistTable.table.WordListTableHeaders
import com.pelrevia.screens.stats.wordslistTable.table.getWordListComparator
import com.pelrevia.screens.stats.wordslistTable.table.tableToolbar
import com.pelrevia.screens.stats.wordslistTable.table.wordListTable
import com.pelrevia.services.StatsService
import com.pelrevia.services.StatsWordListData
import com.pelrevia.ui.theme.spacing
import com.pelrevia.util.isSkippableWord

/**
 * Show a table with the user's word list. Add a toolbar to filter words; the list is sorted by
 * the selected column.
 */
@Composable
fun WordsListView(statsService: StatsService) {
    var searchFilter by remember { mutableStateOf("") }
    // Stays empty until a language filter is set, because the effect only fills it when
    // filteredLanguage is non-null.
    var filteredWordList by remember { mutableStateOf<List<StatsWordListData>>(emptyList()) }

    val statsState = statsService.statsState
    val wordListSorting = statsService.wordListSorting

    // The effect restarts whenever any of the three keys changes, for example on each keystroke in
    // the search field.
    LaunchedEffect(statsState, wordListSorting, searchFilter) {
        // With no language filter the effect does nothing, so the previously stored list stays on
        // screen.
        if (statsService.statsState.filteredLanguage != null) {
            // The refresh must run before wordList is read, or the filter and sort would work on
            // stale data.
            statsService.refreshWordList()
            // Filtering runs before sorting, so the comparator only orders the words that will be
            // shown.
            filteredWordList = statsService.wordList
                .filterWords(searchFilter)
                .sortedWith(getWordListComparator(statsService))
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .padding(start = MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One state is passed to both the table and the scrollbar so the scrollbar tracks the
        // list's position.
        val listState = rememberLazyListState()

        // The weights 0.1, 0.05 and 0.85 add up to 1 and split the column's height among the
        // toolbar, the headers and the table.
        tableToolbar(
            Modifier.weight(0.1f),
            searchFilter
        ) { searchFilter = it }
        // Padding before the background leaves a margin outside the accent colour, and padding
        // after it insets the header text inside the colour.
        WordListTableHeaders(
            Modifier
                .weight(0.05f)
                .fillMaxWidth()
                .padding(end = MaterialTheme.spacing.medium)
                .background(WhiteTheme.layerAccent01)
                .padding(MaterialTheme.spacing.small),
            statsService
        )

        Box(Modifier.weight(0.85f).fillMaxWidth()) {
            wordListTable(
                filteredWordList,
                listState
            )
            // Aligned to the end and drawn over the table inside the Box, spanning its full
            // height.
            VerticalScrollbar(
                adapter = rememberScrollbarAdapter(listState),
                modifier = Modifier.align(Alignment.CenterEnd).fillMaxHeight()
            )
        }
    }
}

/**
 * Filter out skippable words and keep the words whose lowercase form contains the lowercased search
 * filter.
 *
 * @param searchFilter The filter to apply to the words list.
 */
private fun List<StatsWordListData>.filterWords(searchFilter: String): List<StatsWordListData> =
    this.filter { !isSkippableWord(it.word) }
        .filter { it.word.lowercase().contains(searchFilter.lowercase()) }
