/*
 * Draws the stats screen's side panel: a language dropdown, the list of sub-screens and a graph
 * toggle. It reads the current StatsState from StatsService but never writes it. Every control
 * builds a changed copy of that state and hands it to onUpdateState, so the caller decides how the
 * change is applied.
 */
package com.pelrevia.screens.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.gabrieldrn.carbon.dropdown.Dropdown
import com.gabrieldrn.carbon.dropdown.base.DropdownOption
import com.gabrieldrn.carbon.foundation.color.WhiteTheme
import com.pelrevia.services.ReadingService
import com.pelrevia.services.SettingsService
import com.pelrevia.services.StatsService
import com.pelrevia.ui.components.DefaultNavBar
import com.pelrevia.ui.theme.spacing

/**
 * Picks the sub-screen and the language and toggles the graph; each change goes out as a new
 * [StatsState] through [onUpdateState].
 */
@Composable
fun StatsNavigation(
    modifier: Modifier,
    statsService: StatsService,
    settingsService: SettingsService,
    onUpdateState: (StatsState) -> Unit,
) {
    val state = statsService.statsState
    // Computed once while this panel stays composed, so a language stored later appears only after
    // the panel leaves and re-enters composition.
    val languages = remember {
        // With addAllOption set, the ALL entry comes first, ahead of the stored texts' languages
        // in enum order.
        ReadingService.getLanguagesBeingLearned(addAllOption = true).associateWith { DropdownOption(it.label) }
    }
    Column(modifier.padding(end = MaterialTheme.spacing.small)) {
        Dropdown("", languages, state.filteredLanguage, { onUpdateState(state.copy(filteredLanguage = it)) }, Modifier.fillMaxWidth(), "Language")
        DefaultNavBar(Modifier, StatsSubScreen.entries, state.subScreen) { onUpdateState(state.copy(subScreen = it)) }
        Row(
            Modifier.background(if (state.showGraph) WhiteTheme.layerSelected01 else Color.Transparent)
                .clickable { onUpdateState(state.copy(showGraph = !state.showGraph)) }
                .padding(MaterialTheme.spacing.small),
        ) {
            ComposableSingletonsStatsNavigation.graphIcon()
            Text("Graph", Modifier.padding(start = MaterialTheme.spacing.smaller))
        }
    }
}
