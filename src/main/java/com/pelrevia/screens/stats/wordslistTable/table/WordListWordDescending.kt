/*
 * Orders word-list rows reverse-alphabetically by word, ignoring case, by swapping the lowercased
 * arguments.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import com.pelrevia.services.StatsWordListData

class WordListWordDescending : java.util.Comparator<StatsWordListData> {
    override fun compare(a: StatsWordListData, b: StatsWordListData) = compareValues(b.word.lowercase(), a.word.lowercase())
}
