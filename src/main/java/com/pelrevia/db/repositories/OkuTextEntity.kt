/*
 * Keeps texts in oku_text and links each text to its words in oku_text_word. Reads build an
 * OkuText from a row plus its link rows and split the stored text again with splitIntoWords.
 * saveText writes the row and then replaces all of its link rows in one transaction, creating
 * missing words through OkuWordEntity.getOrCreateIds. A failure part-way therefore rolls back the
 * whole save.
 */
package com.pelrevia.db.repositories

import com.pelrevia.db.data.OkuText
import com.pelrevia.db.util.OkuLanguage
import com.pelrevia.util.splitIntoWords
import java.time.LocalDateTime
import org.jetbrains.exposed.dao.id.LongIdTable
import org.jetbrains.exposed.sql.ReferenceOption
import org.jetbrains.exposed.sql.SqlExpressionBuilder.eq
import org.jetbrains.exposed.sql.Table
import org.jetbrains.exposed.sql.batchInsert
import org.jetbrains.exposed.sql.deleteWhere
import org.jetbrains.exposed.sql.insertAndGetId
import org.jetbrains.exposed.sql.javatime.datetime
import org.jetbrains.exposed.sql.selectAll
import org.jetbrains.exposed.sql.transactions.transaction
import org.jetbrains.exposed.sql.update

object OkuTextEntity : LongIdTable("oku_text") {
    val title = text("title")
    val language = enumerationByName("language", 20, OkuLanguage::class)
    val text = text("text")
    val timestampCreated = datetime("timestamp_created")
    val fromFrequencyAnalysis = bool("from_frequency_analysis")

    fun getAllIds(): List<Long> = transaction { selectAll().map { it[OkuTextEntity.id].value } }

    /**
     * Runs one query for the ids, then one transaction per text. An id whose row has gone by then
     * is dropped by mapNotNull.
     */
    fun getAllTexts(): List<OkuText> = getAllIds().mapNotNull { getText(it) }

    /**
     * The stored text with this id, or null when there is none.
     */
    fun getText(id: Long): OkuText? = transaction {
        // The id is the primary key, so there is at most one row. okuWordIdSet comes from the link
        // table and is never null here.
        selectAll().where { OkuTextEntity.id eq id }.singleOrNull()?.let { row ->
            OkuText(
                row[OkuTextEntity.id].value,
                row[title],
                row[language],
                row[timestampCreated],
                splitIntoWords(row[text]),
                OkuTextWordTable.selectAll().where { OkuTextWordTable.textId eq id }
                    .map { it[OkuTextWordTable.wordId].value }.toSet(),
                row[fromFrequencyAnalysis],
            )
        }
    }

    /**
     * Stores a new text (id null) or updates the stored one, with each distinct word of it once
     * per language, and returns the text's id.
     */
    fun saveText(id: Long?, title: String, language: OkuLanguage, text: String, fromFrequencyAnalysis: Boolean): Long =
        transaction {
            val savedId = if (id == null) {
                // Only an insert sets timestampCreated and fromFrequencyAnalysis. An update keeps
                // both as stored, so the flag passed together with an id has no effect.
                insertAndGetId {
                    it[this.title] = title
                    it[this.language] = language
                    it[this.text] = text
                    it[timestampCreated] = LocalDateTime.now()
                    it[this.fromFrequencyAnalysis] = fromFrequencyAnalysis
                }.value
            } else {
                update({ OkuTextEntity.id eq id }) {
                    it[this.title] = title
                    it[this.language] = language
                    it[this.text] = text
                }
                id
            }
            // Links are rebuilt rather than compared. This way, words removed by the edit lose
            // their link, and re-inserting unchanged words cannot clash with the (textId, wordId)
            // key.
            OkuTextWordTable.deleteWhere { textId eq savedId }
            // Each distinct lower-cased entry gets one id, separators included. For example, "The
            // the." yields three links: "the", " " and ".".
            OkuTextWordTable.batchInsert(OkuWordEntity.getOrCreateIds(splitIntoWords(text), language)) { wordId ->
                this[OkuTextWordTable.textId] = savedId
                this[OkuTextWordTable.wordId] = wordId
            }
            savedId
        }

    /**
     * With foreign keys on, the CASCADE removes this text's link rows as well. The words
     * themselves stay.
     */
    fun deleteText(id: Long) = transaction { deleteWhere { OkuTextEntity.id eq id } }
}

/**
 * The stored texts that count toward the trial limit.
 */
fun OkuTextEntity.getTrialTextLimit(): List<Long> = getAllIds()

/**
 * Links a text to the words it holds; deleting the text deletes its links.
 */
object OkuTextWordTable : Table("oku_text_word") {
    val textId = reference("text_id", OkuTextEntity, onDelete = ReferenceOption.CASCADE)
    val wordId = reference("word_id", OkuWordEntity, onDelete = ReferenceOption.CASCADE)
    override val primaryKey = PrimaryKey(textId, wordId)
}
