/*
 * UI tests of the stats screen. Its word lists are filtered by language and by status, sorted by
 * header, and searched. Its graph shows a placeholder with no dated words and a word count once
 * words are dated. Statuses are set through ReadingService.updateWord, and the tests then read the
 * results from the screen.
 */
package com.pelrevia

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.pelrevia.db.repositories.OkuTextEntity
import com.pelrevia.db.repositories.OkuWordEntity
import com.pelrevia.db.util.OkuLanguage
import com.pelrevia.db.util.WordStatus
import com.pelrevia.services.ReadingService
import org.jetbrains.exposed.sql.Op
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

@OptIn(ExperimentalTestApi::class)
class StatsTest {
    /**
     * Stores one English and one German text. It marks cat KNOWN and dog LEARNING, loading the
     * English text into the reader before the updates are made.
     */
    private fun storeMarkedWords() {
        val id = OkuTextEntity.saveText(null, "Story", OkuLanguage.ENGLISH, "the cat sees the dog", false)
        OkuTextEntity.saveText(null, "Geschichte", OkuLanguage.GERMAN, "der Hund", false)
        val readingService = service<ReadingService>()
        readingService.loadTextForReaderscreen(OkuTextEntity.getText(id))
        // getValue throws if the stored words have no such entry.
        val words = OkuWordEntity.getWordsByFilter(OkuLanguage.ENGLISH) { Op.TRUE }.associateBy { it.word }
        readingService.updateWord(words.getValue("cat").copy(status = WordStatus.KNOWN))
        readingService.updateWord(words.getValue("dog").copy(status = WordStatus.LEARNING))
    }

    /**
     * The test is passed in as an argument, because this helper lies outside the ComposeUiTest
     * receiver.
     */
    private fun absent(test: androidx.compose.ui.test.ComposeUiTest, text: String) =
        test.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    @Test
    fun `the sub-screens list the words of the chosen language`() = runAppTest {
        storeMarkedWords()
        onNodeWithText("Stats").performClick()
        choose("Language", "English")
        waitForText("sees")
        // occurrences of "the" in the stored texts
        onNodeWithText("2").assertExists()
        // The lists show "hund", while the German text says "Hund", so absence is checked in
        // lowercase.
        assertTrue(absent(this, "hund"))
        onNodeWithText("Known words").performClick()
        // Known words leaves out sees, which is still unknown.
        waitUntil(timeoutMillis = 5_000) { absent(this, "sees") }
        onNodeWithText("cat").assertExists()
        onNodeWithText("Learning words").performClick()
        waitForText("dog")
        assertTrue(absent(this, "cat"))
        onNodeWithText("All words").performClick()
        // Switching the language filter to "All" brings in the German word.
        choose("English", "All")
        waitForText("hund")
    }

    @Test
    fun `the word list is searched and sorted by its headers`() = runAppTest {
        storeMarkedWords()
        onNodeWithText("Stats").performClick()
        choose("Language", "English")
        waitForText("sees")
        // the list starts ascending and every header click flips the direction
        onNodeWithText("Word").performClick()
        // The first click on Word sorts descending, so cat drops below sees.
        waitUntil(timeoutMillis = 5_000) { top("cat") > top("sees") }
        onNodeWithText("Word").performClick()
        waitUntil(timeoutMillis = 5_000) { top("cat") < top("sees") }
        onNodeWithText("Status").performClick()
        // The first click on Status puts cat (known) below dog (learning); the next click reverses
        // that.
        waitUntil(timeoutMillis = 5_000) { top("cat") > top("dog") }
        onNodeWithText("Status").performClick()
        waitUntil(timeoutMillis = 5_000) { top("cat") < top("dog") }
        // the search ignores case
        onAllNodes(hasSetTextAction())[0].performTextInput("Se")
        // "Se" with a capital S still matches sees.
        waitUntil(timeoutMillis = 5_000) { absent(this, "cat") }
        onNodeWithText("sees").assertExists()
    }

    @Test
    fun `the graph shows dated words and draws without any`() = runAppTest {
        // The text is stored without any word being marked, so no word has a date yet.
        OkuTextEntity.saveText(null, "Story", OkuLanguage.ENGLISH, "the cat.", false)
        onNodeWithText("Stats").performClick()
        choose("Language", "English")
        onNodeWithText("Graph").performClick()
        waitForText("No words with dates yet")
        // every stored entry dated, as "I know the remaining words!" does; " " and "." are not counted
        OkuWordEntity.getWordsByFilter(OkuLanguage.ENGLISH) { Op.TRUE }
            .forEach { service<ReadingService>().updateWord(it.copy(status = WordStatus.KNOWN)) }
        onNodeWithText("Known words").performClick()
        // "Words: 2" counts the and cat.
        waitForText("Words: 2")
    }
}
