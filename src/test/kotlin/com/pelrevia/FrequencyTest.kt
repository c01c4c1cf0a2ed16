/*
 * UI tests of the frequency screen, each run through runAppTest on a fresh database with the trial
 * dialog closed. Texts saved with saveText's last argument true appear in the analysis list and
 * not in the reading list. The analysis list sorts both ways from its headers. The reader ranks a
 * word by its counts across the analysis texts of the text's own language.
 */
package com.pelrevia

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.pelrevia.db.repositories.OkuTextEntity
import com.pelrevia.db.util.OkuLanguage
import com.pelrevia.services.TextListService
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

@OptIn(ExperimentalTestApi::class)
class FrequencyTest {
    @Test
    fun `an analysis text shows in the analysis list and not in the reading list`() = runAppTest {
        onNodeWithText("Frequency").performClick()
        onNodeWithText("New text").performClick()
        // The form is opened from the frequency screen's "New text" button rather than through
        // createText, which waits for the reading list's "Unique words" header.
        fillTextForm("Corpus", "English", "the cat")
        onNodeWithText("Analysis list").performClick()
        waitForText("Corpus")
        // "2" is the word count of "the cat".
        onNodeWithText("2").assertExists()
        onNodeWithText("Reading").performClick()
        waitForText("Unique words")
        // Advancing the clock lets the reading list settle, so the absence check below cannot pass
        // just because nothing has been drawn yet.
        mainClock.advanceTimeBy(1_000)
        assertTrue(onAllNodesWithText("Corpus").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun `the analysis list sorts by its headers both ways`() = runAppTest {
        service<TextListService>().apply {
            // These texts are stored directly and then loaded into TextListService's memory,
            // because no form runs. "Beta" holds 1 word and "alpha" holds 3, so the title order
            // and the word-count order disagree.
            loadTextIntoMemory(OkuTextEntity.saveText(null, "Beta", OkuLanguage.ENGLISH, "one", true))
            loadTextIntoMemory(OkuTextEntity.saveText(null, "alpha", OkuLanguage.ENGLISH, "one two three", true))
        }
        onNodeWithText("Frequency").performClick()
        waitForText("Beta")
        onNodeWithText("Title").performClick()
        // top gives a node's y position, so a smaller value means the row is higher in the list.
        waitUntil(timeoutMillis = 5_000) { top("alpha") < top("Beta") }
        onNodeWithText("Title").performClick()
        waitUntil(timeoutMillis = 5_000) { top("alpha") > top("Beta") }
        // the direction flips on every click, so this one sorts the word count ascending
        onNodeWithText("Word count").performClick()
        // Ascending by word count puts Beta (1 word) above alpha (3 words).
        waitUntil(timeoutMillis = 5_000) { top("alpha") > top("Beta") }
        onNodeWithText("Word count").performClick()
        waitUntil(timeoutMillis = 5_000) { top("alpha") < top("Beta") }
    }

    @Test
    fun `ranks from the analysis texts show in the reader`() = runAppTest {
        // Analysis texts A and B give the English counts the=3 (with "The" folded into "the"),
        // cat=1, dog=1 and bird=1, which makes 4 distinct words. The German text C is not counted,
        // or cat would rank first.
        OkuTextEntity.saveText(null, "A", OkuLanguage.ENGLISH, "the cat, the dog", true)
        OkuTextEntity.saveText(null, "B", OkuLanguage.ENGLISH, "The bird", true)
        OkuTextEntity.saveText(null, "C", OkuLanguage.GERMAN, "cat cat cat cat", true)
        // Story is made with the Add form, so it is a reading text and adds nothing to the ranks.
        createText("Story", "English", "the cat")
        selectRow("Story")
        onNodeWithText("Read").performClick()
        waitForText("the")
        onAllNodesWithText("the")[0].performClick()
        onNodeWithText("Frequency Rank: 1 / 4").assertExists()
        onAllNodesWithText("cat")[0].performClick()
        // cat, dog and bird tie at one occurrence each, and the test expects cat at rank 3.
        onNodeWithText("Frequency Rank: 3 / 4").assertExists()
    }
}
