/*
 * Orders word-list rows by learningStart, latest value first, by swapping the arguments; any null
 * value sorts last.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import com.pelrevia.services.StatsWordListData

class WordListLearningStartDescending :
    java.util.Comparator<StatsWordListData> {
    override fun compare(a: StatsWordListData, b: StatsWordListData) =
        compareValues(b.learningStart, a.learningStart)
}
