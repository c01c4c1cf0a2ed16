/*
 * Orders texts descending by the second value each one maps to in the service's okutexts.
 */
package com.pelrevia.screens.reading.textlist

import com.pelrevia.db.data.OkuText
import com.pelrevia.services.TextListService
import kotlin.comparisons.compareValues

class SecondValueDescending <T: OkuText> (
    private val textListService : TextListService
) : Comparator<T> {

    /**
     * Passing b before a reverses the ascending order, and !! throws when a text is missing.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        this.textListService.okutexts[b]!!.second,
        this.textListService.okutexts[a]!!.second
    )
}
