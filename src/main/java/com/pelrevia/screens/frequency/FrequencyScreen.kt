/*
 * Lays out a two-pane screen: a narrow navigation bar on the left, a thin vertical divider, then a
 * wider content pane. The selected FrequencyView sits in remembered state, which the nav bar
 * writes and the when block reads to pick the content screen.
 */
package com.pelrevia.screens.frequency

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.gabrieldrn.carbon.foundation.color.WhiteTheme
import com.pelrevia.screens.reading.newText.CreateTextScreen
import com.pelrevia.ui.components.DefaultNavBar
import com.pelrevia.ui.theme.spacing

import moe.tlaster.precompose.navigation.Navigator

@Composable
fun FrequencyScreen(navigator: Navigator)
{
    // Opens on ANALYSIS_LIST; remember keeps the selection across recompositions, but it resets if
    // this composable leaves composition.
    var currentView by remember { mutableStateOf(FrequencyView.ANALYSIS_LIST) }
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weights 0.2 and 0.8 split the width left after the 1 dp divider in a 1:4 ratio, so 500
        // dp free gives 100 dp here and 400 dp to the content pane.
        Row(
            modifier = Modifier.weight(0.2f).padding(end = MaterialTheme.spacing.small),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // Each tap sets currentView, which recomposes the screen and swaps the right pane.
            DefaultNavBar(
                Modifier,
                views = FrequencyView.entries,
                selectedView = currentView,
                onViewSelected = { currentView = it }
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = WhiteTheme.borderSubtle00,
            thickness = 1.dp
        )
        Row(
            modifier = Modifier.weight(0.8f).padding(start = MaterialTheme.spacing.small),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // Only the selected screen is composed, so switching views drops the other one from
            // composition.
            when(currentView){
                FrequencyView.NEW_TEXT -> CreateTextScreen(navigator, null, enableSettings = true)
                FrequencyView.ANALYSIS_LIST -> FrequencyListScreen()
            }
        }
    }
}
