/*
 * Orders word-list rows by frequencyRank, smallest first, using compareValues; any null rank sorts
 * first.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import com.pelrevia.services.StatsWordListData

class WordListFrequencyRankAscending : java.util.Comparator<StatsWordListData> {
    override fun compare(a: StatsWordListData, b: StatsWordListData) = compareValues(a.frequencyRank, b.frequencyRank)
}
