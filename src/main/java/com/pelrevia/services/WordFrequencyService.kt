package com.pelrevia.services

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelrevia.screens.frequency.FrequencyListHeaders
import com.pelrevia.screens.frequency.FrequencyListSorting

class WordFrequencyService {

    /**
     * Observable state, so changing it recomposes readers; starts sorted by creation date.
     */
    var listSorting by mutableStateOf(
        FrequencyListSorting(
            FrequencyListHeaders.DATE_CREATED,
            false
        )
    )
}
