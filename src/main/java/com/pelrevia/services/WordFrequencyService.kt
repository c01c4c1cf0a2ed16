/*
 * Ranks words by how often they occur across the texts marked for frequency analysis in one
 * language, and keeps the sorting chosen for the frequency list. Words are lower-cased with the
 * root locale before counting, so case variants share one rank.
 */
package com.pelrevia.services

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelrevia.db.data.OkuText
import com.pelrevia.db.repositories.OkuTextEntity
import com.pelrevia.db.util.OkuLanguage
import com.pelrevia.screens.frequency.FrequencyListHeaders
import com.pelrevia.screens.frequency.FrequencyListSorting
import com.pelrevia.util.isSkippableWord
import java.util.Locale

/**
 * Equal counts rank alphabetically: counts a=3, b=3, c=1 give a rank 1, b rank 2 and c rank 3, so
 * ranks run from 1 without gaps.
 */
class WordFrequencyService {

    /**
     * Held in Compose state so the frequency list recomposes when it changes; it starts sorted by
     * creation date.
     */
    var listSorting by mutableStateOf(
        FrequencyListSorting(
            FrequencyListHeaders.DATE_CREATED,
            false
        )
    )

    /**
     * Lower-case word -> rank (1 the most frequent) over the frequency-analysis texts in
     * [language] among [texts]; skippable words are left out.
     */
    fun frequencyRanking(language: OkuLanguage, texts: List<OkuText> = OkuTextEntity.getAllTexts()): Map<String, Int> =
        texts
            .filter { it.isFromFrequencyAnalysis() && it.language == language }
            .flatMap { text -> text.wordList.filterNot { isSkippableWord(it) }.map { it.lowercase(Locale.ROOT) } }
            .groupingBy { it }.eachCount()
            .entries.sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key })
            .mapIndexed { index, entry -> entry.key to index + 1 }.toMap()
}
