/*
 * Draws the header row of the frequency table and lets a click on a header change the sort kept in
 * the service. The enum sets each column's order, label, width weight and sort key. The composable
 * walks the enum entries, giving each a weighted cell. A click replaces
 * frequencyService.listSorting, and every cell reads that value back to mark the active column and
 * its direction.
 */
package com.pelrevia.screens.frequency

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.onClick
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelrevia.services.WordFrequencyService
import com.pelrevia.ui.components.TableCellWithIcon

/**
 * Column widths come from the enum weights, which add up to 1.0 (0.05 + 0.35 + 4 × 0.15).
 */
@Composable
fun FrequencyTableHeaders(
    modifier: Modifier, frequencyService: WordFrequencyService,
) {
    // The table headers
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // Enum entry order is the left-to-right column order.
        for (currentHeader in FrequencyListHeaders.entries) {
            // FINISHED gets no label or click handler, but its spacer keeps its 0.05 weight so the
            // other headers stay in place.
            if (currentHeader == FrequencyListHeaders.FINISHED) {
                // Empty space in place of the finished column header
                Spacer(Modifier.weight(currentHeader.weight))
                continue
            }
            // Row for the sorting
            Row(
                Modifier
                    .fillMaxSize().weight(currentHeader.weight)
                    // Change sorting
                    .onClick {
                        // The direction flips from the current sorting whichever header is
                        // clicked: with NAME ascending, clicking DATE_CREATED gives DATE_CREATED
                        // descending.
                        val ascending = !frequencyService.listSorting.ascending
                        frequencyService.listSorting =
                            FrequencyListSorting(currentHeader, ascending)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the header matching the current sort column is flagged active.
                TableCellWithIcon(
                    currentHeader.label,
                    currentHeader == frequencyService.listSorting.column,
                    frequencyService.listSorting.ascending,
                    Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * The analysis list's columns in their order; [sortIndex] is the key that
 * getFrequencyListComparator sorts by.
 */
enum class FrequencyListHeaders(val label: String, val weight: Float, val sortIndex: Int) {
    /**
     * The -1 sortIndex goes with the header row giving this column no sort click.
     */
    FINISHED("", 0.05f, -1),
    NAME("Title", 0.35f, 0),
    DATE_CREATED("Date created", 0.15f, 1),
    KNOWN_WORDS("Known words %", 0.15f, 2),
    UNIQUE_WORDS("Unique words", 0.15f, 3),
    WORD_COUNT("Word count", 0.15f, 4),
}
