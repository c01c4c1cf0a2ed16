/*
 * Orders texts ascending by the first value each one maps to in the service's okutexts.
 */
package com.pelrevia.screens.reading.textlist

import com.pelrevia.db.data.OkuText
import com.pelrevia.services.TextListService
import kotlin.comparisons.compareValues

class FirstValueAscending <T: OkuText> (
    private val textListService : TextListService
) : Comparator<T> {

    /**
     * !! throws when a text has no entry in okutexts.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        this.textListService.okutexts[a]!!.first,
        this.textListService.okutexts[b]!!.first
    )
}
