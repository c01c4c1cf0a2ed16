/*
 * Pairs a word-list table column with whether it sorts ascending.
 */
package com.pelrevia.screens.stats.wordslistTable.table

data class WordListSorting(
    val column: WordListHeaders,
    val ascending: Boolean,
)
