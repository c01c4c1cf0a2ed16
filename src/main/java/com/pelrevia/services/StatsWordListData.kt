/*
 * Holds one row of word statistics: the word, its optional frequency rank and learning dates, its
 * status and occurrence count.
 */
package com.pelrevia.services

import com.pelrevia.db.util.WordStatus
import java.time.LocalDateTime

data class StatsWordListData(
    val frequencyRank: Int?,
    val word: String,
    val learningStart: LocalDateTime?,
    val learningFinished: LocalDateTime?,
    val status: WordStatus,
    val occurrences: Int
)
