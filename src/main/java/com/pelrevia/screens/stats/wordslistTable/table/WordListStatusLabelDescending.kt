/*
 * Orders word-list rows by their status label in reverse natural order; any null label sorts last.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import com.pelrevia.services.StatsWordListData

class WordListStatusLabelDescending : java.util.Comparator<StatsWordListData> {
    override fun compare(a: StatsWordListData, b: StatsWordListData) = compareValues(b.status.label, a.status.label)
}
