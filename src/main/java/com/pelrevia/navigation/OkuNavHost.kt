/*
 * Maps each Screen's name to the composable for that route and starts on the reading list. Only
 * the text-creation route carries an argument. Its id path segment is parsed as a Long and passed
 * as textId, so "CreateTextScreen/5" edits text 5. Screens that navigate further get the
 * navigator; the stats and settings screens get none.
 */
package com.pelrevia.navigation

import androidx.compose.runtime.Composable
import com.pelrevia.screens.frequency.FrequencyScreen
import com.pelrevia.screens.reading.newText.CreateTextScreen
import com.pelrevia.screens.reading.reader.ReaderScreen
import com.pelrevia.screens.reading.textlist.ReadingListScreen
import com.pelrevia.screens.settings.SettingsScreen
import com.pelrevia.screens.stats.StatsScreen
import moe.tlaster.precompose.navigation.NavHost
import moe.tlaster.precompose.navigation.Navigator
import moe.tlaster.precompose.navigation.path

@Composable
fun OkuNavHost(navigator: Navigator) {
    NavHost(navigator, initialRoute = Screen.ReadingListScreen.name) {
        scene(Screen.ReadingListScreen.name) { ReadingListScreen(navigator) }
        scene(Screen.ReaderScreen.name) { ReaderScreen(navigator) }
        // the id segment may be missing or empty: then a new text is created
        scene("${Screen.CreateTextScreen.name}/{id}?") { CreateTextScreen(navigator, it.path<Long>("id")) }
        scene(Screen.FrequencyScreen.name) { FrequencyScreen(navigator) }
        scene(Screen.StatsScreen.name) { StatsScreen() }
        scene(Screen.SettingsScreen.name) { SettingsScreen() }
    }
}
