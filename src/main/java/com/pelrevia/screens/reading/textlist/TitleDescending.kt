/*
 * Orders texts by title from Z to A, ignoring case.
 */
package com.pelrevia.screens.reading.textlist

import com.pelrevia.db.data.OkuText
import kotlin.comparisons.compareValues

class TitleDescending<T: OkuText> : Comparator<T> {

    /**
     * Passing b before a reverses the ascending order.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        b.title.lowercase(),
        a.title.lowercase()
    )
}
