/*
 * Orders texts by lowercased title from Z to A, in the same way as TitleDescending.
 */
package com.pelrevia.screens.reading.textlist

import com.pelrevia.db.data.OkuText
import kotlin.comparisons.compareValues

class TitleDescendingAlt<T: OkuText> : Comparator<T> {

    override fun compare(a: T, b: T): Int = compareValues(
        b.title.lowercase(),
        a.title.lowercase()
    )
}
