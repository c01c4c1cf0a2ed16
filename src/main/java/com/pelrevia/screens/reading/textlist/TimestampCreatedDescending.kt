/*
 * Orders texts by timestampCreated, largest first.
 */
package com.pelrevia.screens.reading.textlist

import com.pelrevia.db.data.OkuText
import kotlin.comparisons.compareValues

class TimestampCreatedDescending <T: OkuText> : Comparator<T> {

    /**
     * Passing b before a reverses the ascending order.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        b.timestampCreated,
        a.timestampCreated
    )
}
