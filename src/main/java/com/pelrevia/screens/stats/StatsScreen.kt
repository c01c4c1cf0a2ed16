/*
 * Splits the stats screen into a navigation pane taking a 0.2 weight and a content pane taking
 * 0.8, separated by a one-dp vertical divider. The navigation reports changes through a callback
 * that stores the new StatsState in the stats service. The content pane reads subScreen and
 * showGraph from that same service to pick what to show.
 */
package com.pelrevia.screens.stats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelrevia.WordsGraph
import com.pelrevia.screens.stats.wordslistTable.WordsListView
import com.pelrevia.services.SettingsService
import com.pelrevia.services.StatsService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Composable
fun StatsScreen(
  // Defaults are resolved lazily from Koin through a throwaway KoinComponent
  statsService: StatsService = object : KoinComponent {
    val value: StatsService by inject()
  }.value,
  settingsService: SettingsService = object : KoinComponent {
    val value: SettingsService by inject()
  }.value,
) {
  Column(Modifier.fillMaxSize()) {
    Row(Modifier.fillMaxSize()) {
      // Keyed on statsService, so the same lambda is kept across recompositions and rebuilt only
      // when a different service instance is passed.
      val onStatsNavigationUpdateState = remember(statsService) {
        { updatedState: StatsState ->
          statsService.statsState = updatedState
        }
      }
      StatsNavigation(
        Modifier.weight(0.2f),
        statsService,
        settingsService,
        onUpdateState = onStatsNavigationUpdateState
      )

      Divider(Modifier.fillMaxHeight().width(1.dp), thickness = 1.dp)

      Column(Modifier.weight(0.8f)) {
        // The three word sub-screens share one branch, where showGraph chooses between the graph
        // and the list view.
        when (statsService.statsState.subScreen) {
          StatsSubScreen.WORDS_KNOWN,
          StatsSubScreen.WORDS_LEARNING,
          StatsSubScreen.ALL_WORDS -> {
            if (statsService.statsState.showGraph) {
              WordsGraph(statsService)
            } else {
              WordsListView(statsService)
            }
          }

          StatsSubScreen.TEXTS -> Text("Coming soon")
          else -> {
            // Any other sub-screen shows "All Words" only when showGraph is true, and otherwise
            // leaves the pane empty.
            if (statsService.statsState.showGraph) {
              Text("All Words")
            }
          }
        }
      }
    }
  }
}
