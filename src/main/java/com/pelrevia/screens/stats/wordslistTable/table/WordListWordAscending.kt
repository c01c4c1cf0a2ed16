/*
 * Orders word-list rows alphabetically by word, ignoring case, so "Apple" and "apple" compare
 * equal.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import com.pelrevia.services.StatsWordListData

class WordListWordAscending : java.util.Comparator<StatsWordListData> {
    override fun compare(a: StatsWordListData, b: StatsWordListData) = compareValues(a.word.lowercase(), b.word.lowercase())
}
