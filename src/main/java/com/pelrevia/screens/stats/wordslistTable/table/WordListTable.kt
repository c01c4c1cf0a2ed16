/*
 * Draws the stats word list: a search field whose text and change handler come from the caller,
 * and a lazily built list of word rows. Each row lays out its cells with the same weights as
 * WordListHeaders, so the cells line up with the header columns. The caller owns the scroll state,
 * which keeps the position across recompositions of this list.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gabrieldrn.carbon.foundation.color.WhiteTheme
import com.gabrieldrn.carbon.textinput.TextInput
import com.pelrevia.services.StatsWordListData
import com.pelrevia.ui.components.bottomBorder
import com.pelrevia.ui.theme.spacing

/**
 * The search field above the word list.
 */
@Composable
fun tableToolbar(modifier: Modifier, searchFilter: String, onSearchFilterChange: (String) -> Unit) {
    Row(modifier) {
        // The field holds no state of its own: it shows searchFilter and reports each edit, so the
        // caller must store the new text for it to appear.
        TextInput("Search", searchFilter, onSearchFilterChange, Modifier.width(300.dp))
    }
}

/**
 * The word rows, their cells in the headers' order and weights; empty values stay blank.
 */
@Composable
fun wordListTable(words: List<StatsWordListData>, listState: LazyListState) {
    // Taking listState from the caller lets the caller keep or reset the scroll position.
    LazyColumn(Modifier.fillMaxSize().padding(end = MaterialTheme.spacing.medium), listState) {
        items(words) { word ->
            Row(
                Modifier.fillMaxWidth().background(WhiteTheme.layer01).bottomBorder(1.dp, WhiteTheme.borderSubtle00)
                    .padding(MaterialTheme.spacing.small),
            ) {
                // A word without a frequency rank shows an empty cell instead of a number.
                Text(word.frequencyRank?.toString() ?: "", Modifier.weight(WordListHeaders.FREQUENCY_RANK.weight))
                Text(word.word, Modifier.weight(WordListHeaders.WORD.weight))
                // Only the date part of the timestamp is shown, in ISO form; a word never started
                // shows a blank cell.
                Text(word.learningStart?.toLocalDate()?.toString() ?: "", Modifier.weight(WordListHeaders.LEARNING_START.weight))
                Text(
                    word.learningFinished?.toLocalDate()?.toString() ?: "",
                    Modifier.weight(WordListHeaders.LEARNING_FINISHED.weight),
                )
                Text(word.status.label, Modifier.weight(WordListHeaders.STATUS.weight))
                Text(word.occurrences.toString(), Modifier.weight(WordListHeaders.OCCURRENCES.weight))
            }
        }
    }
}
