package com.pelrevia.db.util

import androidx.compose.ui.graphics.Color

/**
 * The learning status of a word. [color] is the word's background in the reader, and
 * [nextStageOnClick] is the status code a second click on the selected word moves it to, so
 * repeated clicks walk through all four statuses.
 */
enum class WordStatus(val statuscode: Int, val label: String, val color: Color, val nextStageOnClick: Int) {
    UNKNOWN(0, "Unknown", Color(0xFFBBDEFB), 1),
    LEARNING(1, "Learning", Color(0xFFFFF59D), 2),
    KNOWN(2, "Known", Color(0xFFC8E6C9), 3),
    IGNORED(3, "Ignored", Color(0xFFE0E0E0), 0);

    companion object {
        fun byStatuscode(statuscode: Int): WordStatus = entries.first { it.statuscode == statuscode }
    }
}
