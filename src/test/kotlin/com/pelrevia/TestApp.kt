package com.pelrevia

import androidx.compose.runtime.CompositionLocalProvider
import ch.qos.logback.classic.Level
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import java.nio.file.Files
import moe.tlaster.precompose.PreComposeWindowHolder
import moe.tlaster.precompose.lifecycle.Lifecycle
import moe.tlaster.precompose.lifecycle.LocalLifecycleOwner
import moe.tlaster.precompose.stateholder.LocalStateHolder
import moe.tlaster.precompose.ui.LocalBackDispatcherOwner
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform

/**
 * Starts the program as main does, on a database file of this test's own.
 */
fun startTestApp() {
    stopKoin()
    val file = Files.createTempDirectory("pelrevia-test").resolve("test.db")
    System.setProperty("pelrevia.db", file.toString())
    connectDatabase()
    startKoin { modules(appModule) }
    loggerRoot.level = Level.INFO
}

inline fun <reified T : Any> service(): T = KoinPlatform.getKoin().get()

/**
 * Runs [block] on the program's own App() with a fresh database, the trial dialog closed unless
 * [closeTrialDialog] is false.
 */
@OptIn(ExperimentalTestApi::class)
fun runAppTest(closeTrialDialog: Boolean = true, block: ComposeUiTest.() -> Unit) = runComposeUiTest {
    startTestApp()
    // what PreComposeApp provides inside a window, which a headless test has not
    val holder = PreComposeWindowHolder().apply { lifecycle.updateState(Lifecycle.State.Active) }
    setContent {
        CompositionLocalProvider(
            LocalLifecycleOwner provides holder,
            LocalStateHolder provides holder.stateHolder,
            LocalBackDispatcherOwner provides holder,
        ) { App() }
    }
    if (closeTrialDialog) onNodeWithText("Cancel").performClick()
    block()
}

@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.waitForText(text: String, substring: Boolean = false) =
    waitUntil(timeoutMillis = 5_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.choose(placeholderOrValue: String, option: String) {
    onNodeWithText(placeholderOrValue).performClick()
    onNodeWithText(option).performClick()
}

/**
 * Fills CreateTextScreen (title field first, text field last) and saves.
 */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.fillTextForm(title: String, language: String, text: String) {
    waitForText("Save")
    val fields = onAllNodes(hasSetTextAction())
    fields[0].performTextInput(title)
    choose("Language", language)
    fields[1].performTextInput(text)
    onNodeWithText("Save").performClick()
}

/**
 * Creates a text from the reading list's "+" button and waits until the list is back.
 */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.createText(title: String, language: String, text: String) {
    onNodeWithText("Add").performClick()
    fillTextForm(title, language, text)
    waitForText("Unique words")
}

/**
 * Selects a row of the reading list; a single click counts once the double-click time is over.
 */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.selectRow(title: String) {
    waitForText(title)
    onNodeWithText(title).performClick()
    mainClock.advanceTimeBy(1_000)
}

@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.top(text: String) = onNodeWithText(text).fetchSemanticsNode().positionInRoot.y
