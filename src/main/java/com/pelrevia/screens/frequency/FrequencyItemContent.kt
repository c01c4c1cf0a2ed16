package com.pelrevia.screens.frequency

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.pelrevia.db.data.OkuText
import com.pelrevia.services.TextListService

/**
 * Draws a single entry in the list
 */
private class FrequencyItemContent(
    private val items: List<OkuText>,
    private val textListService: TextListService,
    private val selectedId: MutableState<Long>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var localChanged = changed
        // Zero scope bits mean the state is unknown, so the composer is asked: 4 if the scope
        // changed, 2 if it is unchanged.
        if ((changed and 0b1110) == 0) {
            localChanged =
                changed or
                if (composer.changed(
                        scope,
                    )
                ) {
                    4
                } else {
                    2
                }
        }
        // Same check for the index, using bits 4 to 6: 32 if changed, 16 if unchanged.
        if ((changed and 0b111_0000) == 0) {
            localChanged =
                localChanged or
                if (composer.changed(
                        index,
                    )
                ) {
                    32
                } else {
                    16
                }
        }
        // The body is skipped only when the flags match the unchanged pattern and the composer
        // allows skipping.
        if ((localChanged and 0b10_1101_1011) != 0b1001_0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    localChanged,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)",
                )
            }
            // Composable code starts here
            val item = items[index]
            val itemChanged = (0b1110 and localChanged) or (0b111_0000 and localChanged)
            composer.startReplaceableGroup(-1969676458)
            // Read inside the composition so that a new selection redraws this row.
            val isSelected = selectedId.value == item.id
            composer.startReplaceableGroup(-756267450)
            // Keeps the same handler instance across recompositions
            var selectText = composer.rememberedValue()
            // Created only on the first composition; later passes reuse the stored handler.
            if (selectText == Composer.Empty) {
                selectText = SelectTextHandler(selectedId)
                composer.updateRememberedValue(selectText)
            }
            composer.endReplaceableGroup()
            TextItem(
                modifier = Modifier,
                item = item,
                isSelected = isSelected,
                textListService = textListService,
                selectText = selectText as (OkuText) -> Unit,
                composer,
                0x6006 or (0x70 and (itemChanged shr 3)),
                0,
            )
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // A skipped row keeps what it drew last time.
            composer.skipToGroupEnd()
        }
    }
}
