/*
 * Orders word-list rows by learningFinished, latest value first, by swapping the arguments; any
 * null value sorts after every non-null one.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import com.pelrevia.services.StatsWordListData

class WordListLearningFinishedDescending :
    java.util.Comparator<StatsWordListData> {
    override fun compare(a: StatsWordListData, b: StatsWordListData) =
        compareValues(b.learningFinished, a.learningFinished)
}
