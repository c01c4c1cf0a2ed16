/*
 * Orders word-list rows by learningFinished, earliest value first, using compareValues; any null
 * value sorts before every non-null one.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import com.pelrevia.services.StatsWordListData

class WordListLearningFinishedAscending :
    java.util.Comparator<StatsWordListData> {
    override fun compare(a: StatsWordListData, b: StatsWordListData) =
        compareValues(a.learningFinished, b.learningFinished)
}
