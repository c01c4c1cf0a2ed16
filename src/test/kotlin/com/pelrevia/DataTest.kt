/*
 * Tests word splitting, the letter-only word check and how saved texts store their words. Saving
 * texts lower-cases and de-duplicates their words per language and links each text to its words.
 * Deleting a text removes its links. The storage test runs against the app started by
 * startTestApp.
 */
package com.pelrevia

import com.pelrevia.db.repositories.OkuTextEntity
import com.pelrevia.db.repositories.OkuTextWordTable
import com.pelrevia.db.repositories.OkuWordEntity
import com.pelrevia.db.repositories.getTrialTextLimit
import com.pelrevia.db.util.OkuLanguage
import com.pelrevia.util.isSkippableWord
import com.pelrevia.util.splitIntoWords
import org.jetbrains.exposed.sql.Op
import org.jetbrains.exposed.sql.selectAll
import org.jetbrains.exposed.sql.transactions.transaction
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DataTest {
    @Test
    fun `a text splits into words with spaces, punctuation and line breaks kept`() {
        assertEquals(
            listOf("Don't", " ", "stop", ",", " ", "Anna", "!", "\n", "It's", " ", "1984", "."),
            splitIntoWords("Don't stop, Anna!\nIt's 1984."),
        )
        // Text in other scripts splits the same way, and "\r\n" stays a single entry.
        assertEquals(listOf("مرحبا", " ", "بالعالم", "\r\n"), splitIntoWords("مرحبا بالعالم\r\n"))
    }

    @Test
    fun `only words with letters count as words`() {
        listOf(" ", ",", "\n", "1984", "...").forEach { assertTrue(isSkippableWord(it), it) }
        listOf("cat", "Don't", "مرحبا").forEach { assertFalse(isSkippableWord(it), it) }
    }

    @Test
    fun `words are stored once per language and linked to their texts`() {
        startTestApp()
        val first = OkuTextEntity.saveText(null, "One", OkuLanguage.ENGLISH, "The cat and the Cat.", false)
        val second = OkuTextEntity.saveText(null, "Two", OkuLanguage.ENGLISH, "the dog", false)
        OkuTextEntity.saveText(null, "Drei", OkuLanguage.GERMAN, "the", false)

        val english = OkuWordEntity.getWordsByFilter(OkuLanguage.ENGLISH) { Op.TRUE }
        // "The", "the" and "Cat" collapse into lower-case entries in order of first appearance,
        // and the space is stored as a word too.
        assertEquals(listOf("the", " ", "cat", "and", ".", "dog"), english.map { it.word })
        // The same word in English and in German is stored as two rows, one per language.
        assertEquals(2, OkuWordEntity.getWordsByFilter(OkuLanguage.ALL) { OkuWordEntity.word eq "the" }.size)
        val secondText = OkuTextEntity.getText(second)!!
        assertEquals(
            setOf("the", " ", "dog"),
            OkuWordEntity.getWordsByFilter(OkuLanguage.ENGLISH) { OkuWordEntity.id inList secondText.okuWordIdSet!! }.map { it.word }.toSet(),
        )

        OkuTextEntity.deleteText(first)
        assertNull(OkuTextEntity.getText(first))
        val links = transaction { OkuTextWordTable.selectAll().map { it[OkuTextWordTable.textId].value }.toSet() }
        assertFalse(first in links)
        // getTrialTextLimit returns both texts that remain after the deletion.
        assertEquals(OkuTextEntity.getTrialTextLimit().size, 2)
    }
}
