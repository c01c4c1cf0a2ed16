/*
 * UI and service tests of the reading side. They cover the text list's counts, language filter,
 * search and sorting, the two-text trial limit, editing and deleting texts, and word statuses and
 * sentence selection in the reader. They also check how ReadingService and ContentLazyColumn cut a
 * text into lines from measured word widths.
 */
package com.pelrevia

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.rightClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelrevia.db.repositories.OkuTextEntity
import com.pelrevia.db.repositories.OkuWordEntity
import com.pelrevia.db.util.OkuLanguage
import com.pelrevia.db.util.WordStatus
import com.pelrevia.screens.reading.reader.left.ContentLazyColumn
import com.pelrevia.services.ReadingService
import com.pelrevia.services.TextListService
import org.jetbrains.exposed.sql.Op
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

@OptIn(ExperimentalTestApi::class, ExperimentalFoundationApi::class)
class ReadingTest {
    @Test
    fun `created texts show in the list with their counts, filtered and sorted`() = runAppTest {
        createText("Beta", "English", "The cat sees the dog.")
        waitForText("Beta")
        createText("Alpha", "German", "Der Hund")
        // the list starts on the first language of the stored texts
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithText("Alpha").fetchSemanticsNodes().isEmpty() }
        // "4" is Beta's unique-word count: the, cat, sees and dog, with "The" counted as "the".
        onNodeWithText("4").assertExists()
        // choose clicks the dropdown showing "English", then picks "German" from its menu.
        choose("English", "German")
        waitForText("Alpha")
        assertTrue(onAllNodesWithText("Beta").fetchSemanticsNodes().isEmpty())
        choose("German", "English")
        waitForText("Beta")
        // The first text field is the search field; "zzz" matches no title, so Beta leaves the
        // list.
        onAllNodes(hasSetTextAction())[0].performTextInput("zzz")
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithText("Beta").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun `a header sorts the list both ways`() = runAppTest {
        service<TextListService>().apply {
            // Both texts are reading texts (last argument false), with 1 and 2 words.
            loadTextIntoMemory(OkuTextEntity.saveText(null, "Beta", OkuLanguage.ENGLISH, "b", false))
            loadTextIntoMemory(OkuTextEntity.saveText(null, "alpha", OkuLanguage.ENGLISH, "a a", false))
        }
        onNodeWithText("Reading").performClick()
        waitForText("Beta")
        onNodeWithText("Title").performClick()
        waitUntil(timeoutMillis = 5_000) { top("alpha") < top("Beta") }
        onNodeWithText("Title").performClick()
        waitUntil(timeoutMillis = 5_000) { top("alpha") > top("Beta") }
    }

    @Test
    fun `the trial limit disables adding at two texts, and a delete enables it again`() = runAppTest {
        createText("One", "English", "one")
        onNodeWithText("Add").assertIsEnabled()
        createText("Two", "English", "two")
        // Once a second text is stored, Add is disabled.
        onNodeWithText("Add").assertIsNotEnabled()
        selectRow("Two")
        onNodeWithText("Delete").performClick()
        onNodeWithText("Are you sure you want to delete the text \"Two\"?").assertExists()
        // The first "Delete" node is the list's button, so onLast targets the confirmation
        // dialog's button.
        onAllNodesWithText("Delete").onLast().performClick()
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithText("Two").fetchSemanticsNodes().isEmpty() }
        onNodeWithText("Add").assertIsEnabled()
        assertEquals(1, OkuTextEntity.getAllIds().size)
    }

    @Test
    fun `a text is edited from the list`() = runAppTest {
        createText("Old", "English", "old words")
        selectRow("Old")
        onNodeWithText("Edit").performClick()
        waitForText("old words")
        // The typed "New " goes in front of the existing title, which gives "New Old".
        onAllNodes(hasSetTextAction())[0].performTextInput("New ")
        onNodeWithText("Save").performClick()
        waitForText("New Old")
        // Joining wordList with no separator gives back the stored body, so wordList keeps the
        // spaces as entries of their own; editing the title leaves the body as it was.
        assertEquals("old words", OkuTextEntity.getText(OkuTextEntity.getAllIds().single())!!.wordList.joinToString(""))
    }

    @Test
    fun `the reader changes word statuses and selects sentences`() = runAppTest {
        createText("Story", "English", "The cat sees the dog.")
        selectRow("Story")
        onNodeWithText("Read").performClick()
        waitForText("cat")
        // The first click only selects the word and shows its status; the second click moves it
        // from Unknown to Learning.
        onAllNodesWithText("cat")[0].performClick()
        onNodeWithText("Status: Unknown").assertExists()
        onAllNodesWithText("cat")[0].performClick()
        waitForText("Status: Learning")
        assertEquals(WordStatus.LEARNING, OkuWordEntity.getWordsByFilter(OkuLanguage.ENGLISH) { OkuWordEntity.word eq "cat" }.single().status)
        // 1 of the 4 words is not unknown any more, so the list would show 0 % known; mark the rest
        onNodeWithText("I know the remaining words!").performClick()
        val statuses = OkuWordEntity.getWordsByFilter(OkuLanguage.ENGLISH) { Op.TRUE }.associate { it.word to it.status }
        assertEquals(WordStatus.LEARNING, statuses["cat"])
        assertEquals(WordStatus.KNOWN, statuses["dog"])
        // left-click the first word, right-click the last
        onAllNodesWithText("sees")[0].performClick()
        onAllNodesWithText("dog")[0].performMouseInput { rightClick() }
        // The selected sentence runs from the left-clicked word to the right-clicked one.
        waitForText("sees the dog")
        onNodeWithText("Reading").performClick()
        // the, sees and dog are known and cat is still learning, so 3 of 4 unique words gives 75.
        waitForText("75")
    }

    @Test
    fun `createChunkedWordlist keeps every index and breaks lines at line breaks`() {
        startTestApp()
        val id = OkuTextEntity.saveText(null, "Lines", OkuLanguage.ENGLISH, "aa bb cc\ndd", false)
        val readingService = service<ReadingService>()
        readingService.loadTextForReaderscreen(OkuTextEntity.getText(id))
        // Every word is set to 10 dp so the line widths below are predictable.
        readingService.currentOkuText!!.okuText.wordList.forEach { readingService.wordDpMap[it] = 10.dp }
        // "aa bb cc\ndd" splits into aa, " ", bb, " ", cc, "\n", dd, indices 0 to 6. "aa" plus " "
        // uses 20 of 25 dp, and adding "bb" would make 30, so the line breaks there. After "\n"
        // the line breaks regardless of width.
        val lines = readingService.createChunkedWordlist(25.dp)
        assertEquals(listOf("aa ", "bb ", "cc\n", "dd"), lines.map { line -> line.joinToString("") { it.first } })
        // Each pair holds the word and its index in wordList, and flattening the lines gives every
        // index once, in order.
        assertEquals((0..6).toList(), lines.flatten().map { it.second })
    }

    @Test
    fun `the reader's lines are cut again once the column's width is measured`() = runComposeUiTest {
        startTestApp()
        val id = OkuTextEntity.saveText(null, "Story", OkuLanguage.ENGLISH, "The cat sees the dog.", false)
        val readingService = service<ReadingService>()
        readingService.loadTextForReaderscreen(OkuTextEntity.getText(id))
        // Each word is drawn as a plain Text node so it can be found by its text.
        setContent { ContentLazyColumn(readingService, rememberLazyListState(), 16.sp, false) { _, _, word -> Text(word) } }
        waitForText("dog")
        waitUntil(timeoutMillis = 5_000) { top("cat") == top("dog") }
    }
}
