/*
 * UI tests of the running app and of the confirm-and-cancel dialog. Two tests start the whole app
 * through runAppTest: one checks the trial dialog, the other checks that each navigation entry
 * brings up text from its screen. The third composes a dialog on its own and records which
 * callbacks fire.
 */
package com.pelrevia

import androidx.compose.material.Text
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import com.pelrevia.ui.components.DialogWithConfirmAndCancel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

@OptIn(ExperimentalTestApi::class)
class AppTest {
    @Test
    fun `the trial dialog shows at the start and its cancel closes it`() = runAppTest(closeTrialDialog = false) {
        onNodeWithText("Trial").assertIsDisplayed()
        onNodeWithText("Cancel").performClick()
        waitForIdle()
        // After the UI is idle, no node with the text "Trial" may remain.
        assertEquals(0, onAllNodesWithText("Trial").fetchSemanticsNodes().size)
    }

    @Test
    fun `each entry of the navigation bar shows its screen`() = runAppTest {
        // The reading screen is the one shown first, recognised by its Unique words column.
        onNodeWithText("Unique words").assertIsDisplayed()
        onNodeWithText("Frequency").performClick()
        waitForText("Analysis list")
        onNodeWithText("Stats").performClick()
        waitForText("Learning words")
        onNodeWithText("Settings").performClick()
        waitForText("Activate")
        onNodeWithText("Reading").performClick()
        waitForText("Unique words")
    }

    @Test
    fun `a dialog's confirm and cancel each call their own action`() = runComposeUiTest {
        val calls = mutableListOf<String>()
        setContent {
            DialogWithConfirmAndCancel("Delete", { Text("Sure?") }, "Delete now", { calls += "confirm" }, { calls += "cancel" })
        }
        onNodeWithText("Delete now").performClick()
        onNodeWithText("Cancel").performClick()
        // Each button must call only its own callback, and the calls must come in click order.
        assertEquals(listOf("confirm", "cancel"), calls)
    }
}
