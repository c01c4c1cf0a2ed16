/*
 * Adapts a key function that takes an index and item into one that needs only the index.
 */
package com.pelrevia.screens.reading.textlist

import com.pelrevia.db.data.OkuText

fun itemsIndexedKey(
    key: (index: Int, item: OkuText) -> Any,
    items: List<OkuText>
): (index: Int) -> Any = { index ->
    key(index, items[index])
}
