/*
 * Orders word-list rows by frequencyRank, largest first, by swapping the arguments; any null rank
 * sorts last.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import com.pelrevia.services.StatsWordListData

class WordListFrequencyRankDescending : java.util.Comparator<StatsWordListData> {
    override fun compare(a: StatsWordListData, b: StatsWordListData) = compareValues(b.frequencyRank, a.frequencyRank)
}
