/*
 * Immutable stats screen state; by default it shows ALL_WORDS, hides the graph and has a null
 * language.
 */
package com.pelrevia.screens.stats

import com.pelrevia.db.util.OkuLanguage

data class StatsState(
    val subScreen: StatsSubScreen = StatsSubScreen.ALL_WORDS,
    val showGraph: Boolean = false,
    val filteredLanguage: OkuLanguage? = null,
)
