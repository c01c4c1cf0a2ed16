/*
 * Orders word-list rows by their status label in the label's natural order; any null label sorts
 * first.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import com.pelrevia.services.StatsWordListData

class WordListStatusLabelAscending : java.util.Comparator<StatsWordListData> {
    override fun compare(a: StatsWordListData, b: StatsWordListData) = compareValues(a.status.label, b.status.label)
}
