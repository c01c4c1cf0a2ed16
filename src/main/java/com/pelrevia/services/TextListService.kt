/*
 * Keeps an in-memory, Compose-observable map from each stored text to its count of unique words
 * and the percentage of them already known or ignored, together with the sorting chosen for the
 * reading list. Construction loads every stored text id through loadTextIntoMemory, and callers
 * use the same method with delete to drop an entry or without it to rebuild one after a text or
 * its words change. Each load runs as its own coroutine, so entries appear asynchronously, and
 * okutexts hands out copies of the map.
 */
package com.pelrevia.services

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelrevia.db.data.OkuText
import com.pelrevia.db.repositories.OkuTextEntity
import com.pelrevia.db.repositories.OkuWordEntity
import com.pelrevia.db.util.WordStatus
import com.pelrevia.screens.reading.textlist.ReadingHeaders
import com.pelrevia.screens.reading.textlist.ReadingListSorting
import com.pelrevia.util.isSkippableWord
import kotlin.math.round
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moe.tlaster.precompose.viewmodel.ViewModel
import moe.tlaster.precompose.viewmodel.viewModelScope
import org.koin.core.component.KoinComponent

class TextListService : ViewModel(), KoinComponent {

    // text -> (number of unique words, percentage of known words)
    private val allOkuTexts = mutableStateMapOf<OkuText, Pair<Int, Int>>()

    /**
     * Held in Compose state, so UI reading listSorting recomposes when it is reassigned; it starts
     * sorted by creation date.
     */
    var listSorting by mutableStateOf(
        ReadingListSorting(
            ReadingHeaders.DATE_CREATED,
            false
        )
    )

    /**
     * Each call only launches a coroutine, so the map may still be filling when construction
     * returns.
     */
    init {
        // on startup, loading all Texts into memory
        OkuTextEntity.getAllIds().forEach { textId ->
            loadTextIntoMemory(textId)
        }
    }

    /**
     * A fresh copy on each read, so later loads do not change a map a caller already holds.
     */
    val okutexts: Map<OkuText, Pair<Int, Int>> get() = allOkuTexts.toMap()

    /**
     * Returns the launched Job so a caller can wait until the entry has been removed or rebuilt.
     */
    fun loadTextIntoMemory(okuTextId: Long, delete: Boolean = false): Job = viewModelScope.launch {
        if (delete) {
            // Matches on id, so deleting a missing id does nothing.
            allOkuTexts.keys.firstOrNull { it.id == okuTextId }?.let {
                allOkuTexts.remove(it)
            }
        } else {
            // A text that cannot be found leaves the map unchanged.
            OkuTextEntity.getText(okuTextId)?.let { okuText ->
                val uniqueWordsInText = OkuWordEntity
                    .getWordsByFilter(
                        okuText.language
                    ) {
                        // A null word id set counts as empty, so such a text ends up with zero
                        // unique words.
                        OkuWordEntity.id inList (
                            okuText.okuWordIdSet ?: emptySet()
                        )
                    }
                    .filterNot { isSkippableWord(it.word) }

                val knownCount =
                    uniqueWordsInText.count { it.status == WordStatus.KNOWN || it.status == WordStatus.IGNORED }
                // For example, 7 known or ignored out of 9 words gives 77.8, rounded to 78; with
                // no words, 0.0/0 is NaN, which toInt turns into 0.
                val percentageKnownWords = round(knownCount.toDouble() / uniqueWordsInText.size * 100.0).toInt()

                val uniqueWordsAndPercentage =
                    Pair(uniqueWordsInText.size, percentageKnownWords)

                // remove to rebuild entry
                allOkuTexts.keys.firstOrNull { it.id == okuText.id }?.let {
                    // Looking the old key up by id rather than by equality drops an earlier
                    // OkuText with this id even when its other values differ from the new one.
                    allOkuTexts.remove(it)
                }
                allOkuTexts[okuText] =
                    uniqueWordsAndPercentage
            }
        }
    }
}
