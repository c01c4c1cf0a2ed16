package com.pelrevia.screens.frequency

/**
 * Pairs one column with a direction; as a data class, equal values compare equal.
 */
data class FrequencyListSorting(
    val column: FrequencyListHeaders,
    val ascending: Boolean,
)
