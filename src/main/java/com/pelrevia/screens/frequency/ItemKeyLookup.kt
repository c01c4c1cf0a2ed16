/*
 * Adapts a key function of index and text into an index-only key lookup.
 */
package com.pelrevia.screens.frequency

import com.pelrevia.db.data.OkuText

internal class ItemKeyLookup(
    private val key: (Int, OkuText) -> Any,
    private val items: List<OkuText>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
