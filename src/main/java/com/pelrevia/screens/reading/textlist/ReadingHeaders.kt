/*
 * Defines the reading list's columns and turns the list's current sorting into a comparator over
 * its texts. The column in TextListService.listSorting picks the comparator, and its ascending
 * flag picks the direction.
 */
package com.pelrevia.screens.reading.textlist

import com.pelrevia.db.data.OkuText
import com.pelrevia.services.TextListService

/**
 * The reading list's columns in their order; rows use the same weights.
 */
enum class ReadingHeaders(val label: String, val weight: Float) {
    /**
     * The weights add up to 1.0 (0.05 + 0.4 + 0.2 + 0.15 + 0.2), so each is the column's share of
     * the row width.
     */
    FINISHED("", 0.05f),
    NAME("Title", 0.4f),
    DATE_CREATED("Date created", 0.2f),
    KNOWN_WORDS("Known words %", 0.15f),
    UNIQUE_WORDS("Unique words", 0.2f),
}

/**
 * The comparator for the list's current sorting.
 */
fun getReadingListComparator(textListService: TextListService): Comparator<OkuText> {
    val ascending = textListService.listSorting.ascending
    // The when must cover every column, so a new entry fails to compile until it is given a
    // comparator here.
    return when (textListService.listSorting.column) {
        ReadingHeaders.NAME -> if (ascending) TitleAscending() else TitleDescending()
        // FINISHED has no ordering of its own and sorts by creation time, like DATE_CREATED.
        ReadingHeaders.FINISHED, ReadingHeaders.DATE_CREATED ->
            if (ascending) TimestampCreatedAscending() else TimestampCreatedDescending()
        ReadingHeaders.KNOWN_WORDS ->
            if (ascending) SecondValueAscending(textListService) else SecondValueDescending(textListService)
        ReadingHeaders.UNIQUE_WORDS ->
            if (ascending) FirstValueAscending(textListService) else FirstValueDescending(textListService)
    }
}
