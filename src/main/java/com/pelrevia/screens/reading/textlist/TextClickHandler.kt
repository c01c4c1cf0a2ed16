package com.pelrevia.screens.reading.textlist

import androidx.compose.runtime.MutableState
import com.pelrevia.db.data.OkuText

/**
 * The !! throws if the clicked text's id is null.
 */
fun textClickHandler(selectedId: MutableState<Long>): (OkuText) -> Unit = { ot ->
    updateSelectedId(selectedId, ot.id!!)
}

/**
 * The selected text's id, or null while nothing is selected (-1).
 */
fun currentSelectedId(selectedId: MutableState<Long>): Long? = selectedId.value.takeIf { it != -1L }

fun updateSelectedId(selectedId: MutableState<Long>, id: Long) {
    selectedId.value = id
}
