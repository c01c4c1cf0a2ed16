/*
 * Orders word-list rows by learningStart, earliest value first, using compareValues; any null
 * value sorts first.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import com.pelrevia.services.StatsWordListData

class WordListLearningStartAscending :
    java.util.Comparator<StatsWordListData> {
    override fun compare(a: StatsWordListData, b: StatsWordListData) =
        compareValues(a.learningStart, b.learningStart)
}
