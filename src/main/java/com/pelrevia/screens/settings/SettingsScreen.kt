/*
 * Shows a settings page split into a navigation column and a content pane with a thin divider
 * between them. The selected view is held in remembered state: the nav bar's callback replaces it,
 * and that change recomposes the content pane. The settings service goes only to the general and
 * info views.
 */
package com.pelrevia.screens.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.gabrieldrn.carbon.foundation.color.WhiteTheme
import com.pelrevia.screens.settings.views.LicensesView
import com.pelrevia.screens.settings.views.generalView
import com.pelrevia.screens.settings.views.infoView
import com.pelrevia.services.SettingsService
import com.pelrevia.ui.components.DefaultNavBar
import com.pelrevia.ui.theme.spacing

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Composable
fun SettingsScreen(
    // Resolved from Koin when no service is passed in
    settingsVm: SettingsService = object : KoinComponent {
        // Reading value resolves the lazy inject delegate straight away, once for each call that
        // omits the argument.
        val value: SettingsService by inject()
    }.value,
) {
    // The screen starts on GENERAL; remember keeps the choice across recompositions but not once
    // this composable leaves composition.
    var currentView by remember { mutableStateOf(SettingsView.GENERAL) }

    Row(Modifier.fillMaxSize()) {
        // The 0.2 and 0.8 weights give the two panes a 1:4 share of the row's width.
        Row(
            Modifier
                .weight(.2f)
                .padding(end = MaterialTheme.spacing.small)
        ) {
            DefaultNavBar(Modifier, views = SettingsView.entries, selectedView = currentView) {
                currentView = it
            }
        }
        Divider(
            Modifier.fillMaxHeight().width(1.dp),
            color = WhiteTheme.borderSubtle00,
            thickness = 1.dp
        )
        Row(
            Modifier
                .weight(.8f)
                .padding(start = MaterialTheme.spacing.small)
        ) {
            // LicensesView receives no service.
            when (currentView) {
                SettingsView.GENERAL -> generalView(settingsVm)
                SettingsView.INFO -> infoView(settingsVm)
                SettingsView.LICENSES -> LicensesView()
            }
        }
    }
}
