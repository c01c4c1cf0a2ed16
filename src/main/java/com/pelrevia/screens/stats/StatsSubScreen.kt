package com.pelrevia.screens.stats

enum class StatsSubScreen(val label: String) {
    WORDS_KNOWN("Known words"),
    WORDS_LEARNING("Learning words"),
    ALL_WORDS("All words"),
    TEXTS("Texts"),
}
