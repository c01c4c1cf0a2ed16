/*
 * Draws the word-list table's header row, with one weighted, clickable cell per WordListHeaders
 * entry. The sort state lives in statsService.wordListSorting. A click replaces it with a new
 * WordListSorting, and every cell reads it back to decide whether its icon shows and which way it
 * points.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.onClick
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelrevia.services.StatsService
import com.pelrevia.ui.components.TableCellWithIcon

@Composable
fun WordListTableHeaders(
    modifier: Modifier,
    statsService: StatsService,

) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Entry order sets the column order, and each entry's weight sets that column's share of
        // the row width.
        WordListHeaders.entries.forEach { currentHeader ->

            Row(
                modifier = Modifier.fillMaxSize().weight(currentHeader.weight).onClick {
                    // Sort by the clicked column and flip the current direction
                    statsService.wordListSorting = WordListSorting(currentHeader, !statsService.wordListSorting.ascending)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {


                // Only the currently sorted column shows the icon, though every cell receives the
                // same ascending flag.
                TableCellWithIcon(
                    currentHeader.label,
                    showIcon = currentHeader == statsService.wordListSorting.column,
                    ascending = statsService.wordListSorting.ascending,
                    modifier = Modifier.fillMaxSize()
                )

            }
        }
    }
}
