/*
 * Orders texts by timestampCreated, smallest first.
 */
package com.pelrevia.screens.reading.textlist

import com.pelrevia.db.data.OkuText
import kotlin.comparisons.compareValues

class TimestampCreatedAscending <T: OkuText> : Comparator<T> {

    /**
     * compareValues places any null before non-null values.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        a.timestampCreated,
        b.timestampCreated
    )
}
