package com.pelrevia.db.data

import com.pelrevia.db.util.OkuLanguage
import com.pelrevia.db.util.WordStatus
import java.time.LocalDateTime

/**
 * A word, stored lower-cased once per language.
 */
data class OkuWord(
    val id: Long,
    val word: String,
    val language: OkuLanguage,
    val status: WordStatus,
    val learningStart: LocalDateTime? = null,
    val learningFinished: LocalDateTime? = null,
)
