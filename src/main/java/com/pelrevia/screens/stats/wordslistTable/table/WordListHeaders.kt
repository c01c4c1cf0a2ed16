/*
 * Defines the word list's columns with their labels and width weights. It also maps the current
 * word-list sorting in StatsService to one comparator per column and direction, with the column's
 * ascending flag choosing between the pair.
 */
package com.pelrevia.screens.stats.wordslistTable.table

import com.pelrevia.services.StatsService
import com.pelrevia.services.StatsWordListData

/**
 * The word list's columns, one per StatsWordListData field, in their order.
 */
enum class WordListHeaders(val label: String, val weight: Float) {
    /**
     * The weights sum to 1.0 (0.1 + 0.25 + 0.175 + 0.175 + 0.15 + 0.15), so each is that cell's
     * share of a row.
     */
    FREQUENCY_RANK("Rank", 0.1f),
    WORD("Word", 0.25f),
    LEARNING_START("Learning start", 0.175f),
    LEARNING_FINISHED("Learning finished", 0.175f),
    STATUS("Status", 0.15f),
    OCCURRENCES("Occurrences", 0.15f),
}

/**
 * The comparator for the word list's current sorting.
 */
fun getWordListComparator(statsService: StatsService): Comparator<StatsWordListData> {
    val ascending = statsService.wordListSorting.ascending
    // The when is exhaustive over the headers, so a new column must get its comparator pair here
    // before the code compiles.
    return when (statsService.wordListSorting.column) {
        WordListHeaders.FREQUENCY_RANK -> if (ascending) WordListFrequencyRankAscending() else WordListFrequencyRankDescending()
        WordListHeaders.WORD -> if (ascending) WordListWordAscending() else WordListWordDescending()
        WordListHeaders.LEARNING_START -> if (ascending) WordListLearningStartAscending() else WordListLearningStartDescending()
        WordListHeaders.LEARNING_FINISHED ->
            if (ascending) WordListLearningFinishedAscending() else WordListLearningFinishedDescending()
        WordListHeaders.STATUS -> if (ascending) WordListStatusLabelAscending() else WordListStatusLabelDescending()
        WordListHeaders.OCCURRENCES -> if (ascending) WordListOccurrencesAscending() else WordListOccurrencesDescending()
    }
}
