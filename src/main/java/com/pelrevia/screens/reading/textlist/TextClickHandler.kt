package com.pelrevia.screens.reading.textlist

import androidx.compose.runtime.MutableState
import com.pelrevia.db.data.OkuText

/**
 * The !! throws if the clicked text's id is null.
 */
fun textClickHandler(selectedId: MutableState<Long>): (OkuText) -> Unit = { ot ->
    updateSelectedId(selectedId, ot.id!!)
}
