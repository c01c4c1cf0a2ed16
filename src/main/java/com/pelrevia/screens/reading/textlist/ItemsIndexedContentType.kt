/*
 * Maps each index in range to a null content type.
 */
package com.pelrevia.screens.reading.textlist

import com.pelrevia.db.data.OkuText

fun itemsIndexedContentType(items: List<OkuText>): (index: Int) -> Any? = { index ->
    items[index]
    null
}
