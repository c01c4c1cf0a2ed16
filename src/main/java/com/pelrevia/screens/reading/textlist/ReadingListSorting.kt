/*
 * Holds the chosen column and direction for sorting the reading list.
 */
package com.pelrevia.screens.reading.textlist

data class ReadingListSorting(val column: ReadingHeaders, val ascending: Boolean)
