/*
 * Builds the comparator that orders texts in the frequency list. The numeric index picks the sort
 * key and the flag picks the direction. FrequencyListSorting pairs a header column with a
 * direction.
 */
package com.pelrevia.screens.frequency

import com.pelrevia.db.data.OkuText
import com.pelrevia.services.TextListService
import com.pelrevia.util.isSkippableWord
import java.util.Locale

data class FrequencyListSorting(
    val column: FrequencyListHeaders,
    val ascending: Boolean,
)

/**
 * Comparator for the frequency list.
 * [sortIndex]: 0 title, 1 creation time, 2 second value of the text's pair,
 * 3 first value of the text's pair, 4 count of non-skippable words; anything else falls back to title.
 */
fun getFrequencyListComparator(
    sortIndex: Int,
    ascending: Boolean,
    textListService: TextListService,
): Comparator<OkuText> {
    /**
     * Each key is written in both branches, so a new or changed key must be edited in both.
     */
    return if (ascending) {
        when (sortIndex) {
            // Lowercasing with Locale.ROOT ignores case, e.g. "apple" sorts before "Banana"
            // (unlowered, 'B' sorts first), independent of device locale.
            0 -> compareBy<OkuText> { it.title.lowercase(Locale.ROOT) }
            1 -> compareBy<OkuText> { it.timestampCreated }
            // The !! throws unless every compared text has an entry in textListService.okutexts.
            2 -> compareBy<OkuText> { textListService.okutexts[it]!!.second }
            3 -> compareBy<OkuText> { textListService.okutexts[it]!!.first }
            // Re-filters the word list on every comparison.
            4 -> compareBy<OkuText> { text -> text.wordList.filterNot { word -> isSkippableWord(word) }.size }
            else -> compareBy<OkuText> { it.title.lowercase(Locale.ROOT) }
        }
    } else {
        when (sortIndex) {
            0 -> compareByDescending<OkuText> { it.title.lowercase(Locale.ROOT) }
            1 -> compareByDescending<OkuText> { it.timestampCreated }
            2 -> compareByDescending<OkuText> { textListService.okutexts[it]!!.second }
            3 -> compareByDescending<OkuText> { textListService.okutexts[it]!!.first }
            4 -> compareByDescending<OkuText> { text -> text.wordList.filterNot { word -> isSkippableWord(word) }.size }
            else -> compareByDescending<OkuText> { it.title.lowercase(Locale.ROOT) }
        }
    }
}
