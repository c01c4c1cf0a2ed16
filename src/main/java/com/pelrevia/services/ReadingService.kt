package com.pelrevia.services

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelrevia.db.data.OkuText
import com.pelrevia.db.data.OkuWord
import com.pelrevia.db.repositories.OkuTextEntity
import com.pelrevia.db.repositories.OkuWordEntity
import com.pelrevia.db.util.OkuLanguage
import com.pelrevia.db.util.WordStatus
import com.pelrevia.util.isLineBreak
import java.time.LocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The text open in the reader, with its words keyed by their lower-case form; the map is
 * observable, so a status change redraws the reader.
 */
class CurrentOkuText(val okuText: OkuText, val okuWords: SnapshotStateMap<String, OkuWord>)

class ReadingService : KoinComponent {
    private val textListService: TextListService by inject()
    private val wordFrequencyService: WordFrequencyService by inject()

    var currentOkuText by mutableStateOf<CurrentOkuText?>(null)
        private set

    // word -> its measured width in the reader
    val wordDpMap = mutableMapOf<String, Dp>()

    // word -> rank among the words of the frequency-analysis texts in the open text's language
    var frequencyRankingMap: Map<String, Int> = emptyMap()
        private set
    val numberOfFrequencyRanks get() = frequencyRankingMap.size

    fun loadTextForReaderscreen(okuText: OkuText?) {
        val text = okuText?.id?.let { OkuTextEntity.getText(it) } ?: return
        val words = OkuWordEntity.getWordsByFilter(text.language) { OkuWordEntity.id inList (text.okuWordIdSet ?: emptySet()) }
        currentOkuText = CurrentOkuText(text, mutableStateMapOf(*words.map { it.word to it }.toTypedArray()))
        frequencyRankingMap = wordFrequencyService.frequencyRanking(text.language)
    }

    /**
     * The open text's words cut into lines that fit [maxWidth], each entry the word as shown and its
     * index in the word list. A line break ends its line; a word wider than [maxWidth] gets a line
     * of its own.
     */
    fun createChunkedWordlist(maxWidth: Dp): List<List<Pair<String, Int>>> {
        val lines = mutableListOf<List<Pair<String, Int>>>()
        var line = mutableListOf<Pair<String, Int>>()
        var lineWidth = 0.dp
        currentOkuText?.okuText?.wordList?.forEachIndexed { index, word ->
            val width = wordDpMap[word] ?: 0.dp
            if (line.isNotEmpty() && lineWidth + width > maxWidth) {
                lines += line
                line = mutableListOf()
                lineWidth = 0.dp
            }
            line += word to index
            lineWidth += width
            if (isLineBreak(word)) {
                lines += line
                line = mutableListOf()
                lineWidth = 0.dp
            }
        }
        if (line.isNotEmpty()) lines += line
        return lines
    }

    /**
     * Saves the word's status with the learning times the stats show, and has the list reload the
     * open text so its percentage follows.
     */
    fun updateWord(okuWord: OkuWord) {
        val now = LocalDateTime.now()
        val updated = when (okuWord.status) {
            WordStatus.UNKNOWN -> okuWord.copy(learningStart = null, learningFinished = null)
            WordStatus.LEARNING -> okuWord.copy(learningStart = okuWord.learningStart ?: now, learningFinished = null)
            WordStatus.KNOWN -> okuWord.copy(learningStart = okuWord.learningStart ?: now, learningFinished = now)
            WordStatus.IGNORED -> okuWord
        }
        OkuWordEntity.updateWord(updated)
        currentOkuText?.let { current ->
            current.okuWords[updated.word] = updated
            current.okuText.id?.let { textListService.loadTextIntoMemory(it) }
        }
    }

    fun deleteText(okuText: OkuText) {
        val id = okuText.id ?: return
        OkuTextEntity.deleteText(id)
        textListService.loadTextIntoMemory(id, delete = true)
    }

    companion object {
        /**
         * The languages of the stored texts, with ALL first when [addAllOption] is set.
         */
        fun getLanguagesBeingLearned(addAllOption: Boolean): List<OkuLanguage> {
            val languages = OkuTextEntity.getAllTexts().map { it.language }.toSet()
            return (if (addAllOption) listOf(OkuLanguage.ALL) else emptyList()) +
                OkuLanguage.entries.filter { it in languages }
        }
    }
}
