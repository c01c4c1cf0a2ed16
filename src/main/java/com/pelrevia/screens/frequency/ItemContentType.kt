package com.pelrevia.screens.frequency

import com.pelrevia.db.data.OkuText

/**
 * All rows are the same type, thus `null`
 */
internal class ItemContentType(private val items: List<OkuText>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item makes an out-of-range index throw, like the other lookups.
        items[index]
        return null
    }
}
