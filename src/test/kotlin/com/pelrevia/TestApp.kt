package com.pelrevia

import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runComposeUiTest
import java.nio.file.Files
import androidx.compose.runtime.CompositionLocalProvider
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
}

inline fun <reified T : Any> service(): T = KoinPlatform.getKoin().get()

/**
 * Runs [block] on the program's own App() with a fresh database.
 */
@OptIn(ExperimentalTestApi::class)
fun runAppTest(block: ComposeUiTest.() -> Unit) = runComposeUiTest {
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
    block()
}
