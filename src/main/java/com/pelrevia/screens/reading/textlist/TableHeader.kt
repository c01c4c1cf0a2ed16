/*
 * Renders the reading list's header row, with one cell per ReadingHeaders entry in declaration
 * order, each cell sized by its weight. Clicking a sortable cell writes a new ReadingListSorting
 * into textListService, and every cell reads that same listSorting back to show whether it is the
 * active column and in which direction.
 */
package com.pelrevia.screens.reading.textlist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.onClick
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelrevia.services.TextListService
import com.pelrevia.ui.components.TableCellWithIcon

@Composable
fun Headers(modifier: Modifier, textListService: TextListService) {
  Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    for (currentHeader in ReadingHeaders.entries) {

      if (currentHeader == ReadingHeaders.FINISHED) {
        // the finished column only reserves space, it has no sortable header
        Spacer(modifier = Modifier.weight(currentHeader.weight))
      } else {
        // The new direction is always the opposite of the previous one, even when a different
        // column is clicked. For example, when the list is sorted by one column ascending,
        // clicking another column sorts it descending.
        Row(
          modifier = Modifier
            .fillMaxSize()
            .weight(currentHeader.weight)
            .onClick(onClick = {
              val newAscending = !textListService.listSorting.ascending

              textListService.listSorting =
                ReadingListSorting(
                  column = currentHeader,
                  ascending = newAscending
                )
            }),
          verticalAlignment = Alignment.CenterVertically
        ) {
          TableCellWithIcon(
            currentHeader.label,
            currentHeader == textListService.listSorting.column,
            textListService.listSorting.ascending,
            Modifier.fillMaxSize()
          )
        }
      }
    }
  }
}
