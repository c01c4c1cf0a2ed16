/*
 * Orders word-list rows by occurrences, most first, by swapping the arguments; any null count
 * sorts last.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import com.pelrevia.services.StatsWordListData

class WordListOccurrencesDescending : java.util.Comparator<StatsWordListData> {
    override fun compare(a: StatsWordListData, b: StatsWordListData) = compareValues(b.occurrences, a.occurrences)
}
