/*
 * Orders texts by lowercased title from A to Z, in the same way as TitleAscending.
 */
package com.pelrevia.screens.reading.textlist

import com.pelrevia.db.data.OkuText
import kotlin.comparisons.compareValues

class TitleAscendingAlt<T: OkuText> : Comparator<T> {

    override fun compare(a: T, b: T): Int = compareValues(
        a.title.lowercase(),
        b.title.lowercase()
    )
}
