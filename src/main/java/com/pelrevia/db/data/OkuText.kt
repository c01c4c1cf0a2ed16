package com.pelrevia.db.data

import com.pelrevia.db.util.OkuLanguage
import java.time.LocalDateTime

/**
 * A stored text. [wordList] is the text split into words, where spaces, punctuation and line
 * breaks are entries of their own, so joining it with "" gives the text back. As a data class,
 * two loads of the same stored text are equal, which TextListService relies on for its map keys.
 */
data class OkuText(
    val id: Long?,
    val title: String,
    val language: OkuLanguage,
    val timestampCreated: LocalDateTime,
    val wordList: List<String>,
    val okuWordIdSet: Set<Long>?,
    private val fromFrequencyAnalysis: Boolean = false,
) {
    fun isFromFrequencyAnalysis() = fromFrequencyAnalysis
}
