/*
 * Orders texts alphabetically by title, ignoring case.
 */
package com.pelrevia.screens.reading.textlist

import com.pelrevia.db.data.OkuText
import kotlin.comparisons.compareValues

class TitleAscending<T: OkuText> : Comparator<T> {

    /**
     * Lowercasing both titles puts "apple" before "Banana".
     */
    override fun compare(a: T, b: T): Int = compareValues(
        a.title.lowercase(),
        b.title.lowercase()
    )
}
