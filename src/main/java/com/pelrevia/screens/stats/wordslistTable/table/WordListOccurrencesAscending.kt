/*
 * Orders word-list rows by occurrences, fewest first, using compareValues; any null count sorts
 * first.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import com.pelrevia.services.StatsWordListData

class WordListOccurrencesAscending : java.util.Comparator<StatsWordListData> {
    override fun compare(a: StatsWordListData, b: StatsWordListData) = compareValues(a.occurrences, b.occurrences)
}
