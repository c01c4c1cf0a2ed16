/*
 * Builds the stats word list for the language and sub-screen selected in statsState. wordList is a
 * plain field that only refreshWordList replaces, so it must be called again after either
 * selection changes. It loads the filtered words, counts each word's occurrences over all stored
 * texts and looks up each word's frequency rank in its own language.
 */
package com.pelrevia.services

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelrevia.db.repositories.OkuTextEntity
import com.pelrevia.db.repositories.OkuWordEntity
import com.pelrevia.db.util.WordStatus
import com.pelrevia.screens.stats.StatsState
import com.pelrevia.screens.stats.StatsSubScreen
import com.pelrevia.screens.stats.wordslistTable.table.WordListHeaders
import com.pelrevia.screens.stats.wordslistTable.table.WordListSorting
import java.util.Locale
import org.jetbrains.exposed.sql.Op
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StatsService : KoinComponent {
    private val wordFrequencyService: WordFrequencyService by inject()

    var statsState by mutableStateOf(StatsState())
    var wordListSorting by mutableStateOf(WordListSorting(WordListHeaders.FREQUENCY_RANK, true))

    // the words of the selected language and sub-screen, as of the last refreshWordList
    var wordList: List<StatsWordListData> = emptyList()
        private set

    fun refreshWordList() {
        // When no language is selected, the list is empty and the database is not queried.
        val language = statsState.filteredLanguage ?: run {
            wordList = emptyList()
            return
        }
        val words = OkuWordEntity.getWordsByFilter(language) {
            when (statsState.subScreen) {
                StatsSubScreen.WORDS_KNOWN -> OkuWordEntity.status eq WordStatus.KNOWN.statuscode
                StatsSubScreen.WORDS_LEARNING -> OkuWordEntity.status eq WordStatus.LEARNING.statuscode
                else -> Op.TRUE
            }
        }
        val texts = OkuTextEntity.getAllTexts()
        // (language, lower-case word) -> occurrences in the stored texts
        val occurrences = texts.flatMap { text -> text.wordList.map { text.language to it.lowercase(Locale.ROOT) } }
            .groupingBy { it }.eachCount()
        // Rankings are computed once per language found among the loaded words, not once per word.
        val ranks = words.map { it.language }.distinct().associateWith { wordFrequencyService.frequencyRanking(it, texts) }
        wordList = words.map {
            StatsWordListData(
                ranks[it.language]?.get(it.word),
                it.word,
                it.learningStart,
                it.learningFinished,
                it.status,
                occurrences[it.language to it.word] ?: 0,
            )
        }
    }
}
