/*
 * The stats sub-screens in navigation order; ALL_WORDS and TEXTS load every word, whatever its
 * status.
 */
package com.pelrevia.screens.stats

import com.pelrevia.ui.components.NavBarView

enum class StatsSubScreen(override val label: String) : NavBarView {
    WORDS_KNOWN("Known words"),
    WORDS_LEARNING("Learning words"),
    ALL_WORDS("All words"),
    TEXTS("Texts"),
}
