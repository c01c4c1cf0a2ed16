/*
 * Builds the app's top-level Compose UI: a width-capped Scaffold holding the navigation bar and
 * nav host, plus a trial dialog while the license setting is not activated. WordsGraph reads the
 * stats service's word list, turns the dated words into a running per-day total and plots it on a
 * Canvas. The calculation reruns whenever the stats state changes. appModule registers the
 * services as Koin singletons, and the default parameters of App and WordsGraph resolve them
 * through inject.
 */
package com.pelrevia

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.unit.dp
import com.gabrieldrn.carbon.foundation.color.WhiteTheme
import com.pelrevia.navigation.NavigationBar
import com.pelrevia.navigation.OkuNavHost
import com.pelrevia.screens.stats.StatsSubScreen
import com.pelrevia.services.ReadingService
import com.pelrevia.services.SettingsService
import com.pelrevia.services.StatsService
import com.pelrevia.services.TextListService
import com.pelrevia.services.WordFrequencyService
import com.pelrevia.ui.components.DialogWithCancel
import com.pelrevia.ui.theme.spacing
import com.pelrevia.util.isSkippableWord
import java.time.LocalDate
import moe.tlaster.precompose.navigation.Navigator
import moe.tlaster.precompose.navigation.rememberNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.module.Module
import org.koin.dsl.module

@Composable
fun App(settingsVm: SettingsService = object : KoinComponent { val value: SettingsService by inject() }.value) {
    val navigator = rememberNavigator()
    // The flag starts true only when the license is not activated, and remember keeps a dismissal
    // in effect across recompositions.
    val showTrialDialog = remember { mutableStateOf(!settingsVm.licenseActivated) }

    Column(
        modifier            = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The enclosing Column centers the Scaffold horizontally, so on wide windows it stays at
        // most 1600dp wide with empty space on both sides.
        Scaffold(
            modifier   = Modifier.widthIn(min = 0.dp, max = 1600.dp),
            topBar = { Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) { NavigationBar(navigator) } },
            content = { Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Center) { OkuNavHost(navigator) } },
        )
    }

    // licenseActivated is checked on every recomposition, while the cancel callback only clears
    // showTrialDialog, so a dismissed dialog does not return during this composition.
    if (!settingsVm.licenseActivated) {
        if (showTrialDialog.value) {
            DialogWithCancel(
                Modifier.width(400.dp),
                "Trial",
                {
                    Text(
"""Change Status: The second click on a word changes its status

Select sentence: Left-click the first and right-click the last word to select a sentence

"""
                    )
                },
                { showTrialDialog.value = false }
            )
        }
    }
}

@Composable fun HomeScreen(navigator: Navigator) {
    Text("Welcome to the Homescreen!")
}

@Composable
fun TutorialDialogContent(modifier: Modifier) {
    Text(
"""Change Status: The second click on a word changes its status

Select sentence: Left-click the first and right-click the last word to select a sentence

""",
        modifier = modifier
    )
}

@Composable
fun WordsGraph(statsService: StatsService, statsVm: StatsService = object : KoinComponent { val value: StatsService by inject() }.value) {
    // day -> words of the sub-screen dated up to that day
    var points by remember { mutableStateOf<List<Pair<LocalDate, Int>>>(emptyList()) }
    // Keyed on statsState, so changing it (for example, switching sub-screen) cancels the running
    // effect and recomputes the points.
    LaunchedEffect(statsService.statsState) {
        statsService.refreshWordList()
        // Skippable words are dropped first, and mapNotNull drops words that have no date for the
        // chosen sub-screen; other sub-screens use learningStart and fall back to
        // learningFinished.
        val days = statsService.wordList.filterNot { isSkippableWord(it.word) }.mapNotNull {
            when (statsService.statsState.subScreen) {
                StatsSubScreen.WORDS_LEARNING -> it.learningStart
                StatsSubScreen.WORDS_KNOWN -> it.learningFinished
                else -> it.learningStart ?: it.learningFinished
            }?.toLocalDate()
        }
        var total = 0
        // The days are counted, sorted and turned into running totals; for example, day 1 seen
        // twice and day 3 once gives (day 1, 2) and (day 3, 3).
        points = days.groupingBy { it }.eachCount().toSortedMap().map { (day, count) ->
            total += count
            day to total
        }
    }
    Column(Modifier.fillMaxSize().padding(MaterialTheme.spacing.medium)) {
        if (points.isEmpty()) {
            Text("No words with dates yet")
        } else {
            // The last point carries the running total, which is every dated word that was kept.
            Text("Words: ${points.last().second}")
            Canvas(Modifier.weight(1f).fillMaxWidth().padding(MaterialTheme.spacing.small)) {
                val firstDay = points.first().first.toEpochDay()
                // coerceAtLeast(1) keeps the divisor nonzero when all words share one day, so that
                // single point sits at x = 0.
                val dayRange = (points.last().first.toEpochDay() - firstDay).coerceAtLeast(1).toFloat()
                // The totals never decrease, so the last one is the maximum; it is at least 1
                // because points is non-empty, so the y scale never divides by zero and the
                // largest total lands at the top edge.
                val maxCount = points.last().second.toFloat()
                // The two lines draw the x axis along the bottom edge and the y axis along the
                // left edge.
                drawLine(Color.Black, Offset(0f, size.height), Offset(size.width, size.height))
                drawLine(Color.Black, Offset.Zero, Offset(0f, size.height))
                val offsets = points.map { (day, count) ->
                    Offset((day.toEpochDay() - firstDay) / dayRange * size.width, size.height * (1 - count / maxCount))
                }
                // Polygon mode joins consecutive offsets into a polyline, and the circles then
                // mark each day's point.
                drawPoints(offsets, PointMode.Polygon, WhiteTheme.focus, strokeWidth = 3f)
                offsets.forEach { drawCircle(WhiteTheme.focus, 5f, it) }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(points.first().first.toString())
                Text(points.last().first.toString())
            }
        }
    }
}

/**
 * The getter builds a new Module each time it is read.
 */
val appModule: Module
    get() = module {
        // Each single gives one shared instance per Koin container, which every inject of that
        // type resolves to.
        single { StatsService() }
        single { SettingsService() }
        single { ReadingService() }
        single { TextListService() }
        single { WordFrequencyService() }
    }

/**
 * Returns the same fixed grey whatever the receiver Colors holds.
 */
val Colors.ContentBoxBorderColor: Color
    @Composable get() = Color(0xFF757575)
