/*
 * Keeps one row per word and language in oku_word and turns rows into OkuWord. Saving a text gets
 * its word ids from getOrCreateIds. getWordsByFilter reads words, and updateWord writes a word's
 * status and learning dates. The status is stored as its integer statuscode and becomes a
 * WordStatus again on read.
 */
package com.pelrevia.db.repositories

import com.pelrevia.db.data.OkuWord
import com.pelrevia.db.util.OkuLanguage
import com.pelrevia.db.util.WordStatus
import java.util.Locale
import org.jetbrains.exposed.dao.id.LongIdTable
import org.jetbrains.exposed.sql.Op
import org.jetbrains.exposed.sql.ResultRow
import org.jetbrains.exposed.sql.SqlExpressionBuilder
import org.jetbrains.exposed.sql.and
import org.jetbrains.exposed.sql.batchInsert
import org.jetbrains.exposed.sql.javatime.datetime
import org.jetbrains.exposed.sql.selectAll
import org.jetbrains.exposed.sql.transactions.transaction
import org.jetbrains.exposed.sql.update

object OkuWordEntity : LongIdTable("oku_word") {
    val word = text("word")
    val language = enumerationByName("language", 20, OkuLanguage::class)
    /**
     * Holds WordStatus.statuscode. byStatuscode throws for a code that matches no entry, so only 0
     * to 3 may be stored.
     */
    val status = integer("status")
    val learningStart = datetime("learning_start").nullable()
    val learningFinished = datetime("learning_finished").nullable()

    /**
     * The words of [language] (every language for ALL) that match [condition].
     */
    fun getWordsByFilter(language: OkuLanguage, condition: SqlExpressionBuilder.() -> Op<Boolean>): List<OkuWord> =
        transaction {
            selectAll().where {
                // ALL drops the language test. For example, ALL with status eq 1 returns the
                // learning words of every language.
                if (language == OkuLanguage.ALL) condition() else (OkuWordEntity.language eq language) and condition()
            }.map { it.toOkuWord() }
        }

    /**
     * The ids of the distinct lower-cased [words] in [language], storing the new ones as UNKNOWN.
     */
    fun getOrCreateIds(words: List<String>, language: OkuLanguage): List<Long> = transaction {
        // Locale.ROOT makes lower-casing the same on every machine. distinct then merges "Cat" and
        // "cat" into one entry.
        val distinctWords = words.map { it.lowercase(Locale.ROOT) }.distinct()
        val stored = selectAll().where { (OkuWordEntity.language eq language) and (word inList distinctWords) }
            .associate { it[word] to it[OkuWordEntity.id].value }
        // The result lists stored ids first and new ids after, not in the order of [words]. This
        // is enough for saveText, which only needs the set of ids.
        stored.values + batchInsert(distinctWords - stored.keys) {
            this[word] = it
            this[OkuWordEntity.language] = language
            this[status] = WordStatus.UNKNOWN.statuscode
        }.map { it[OkuWordEntity.id].value }
    }

    /**
     * Writes only the status and both dates; word and language never change here. Returns the
     * number of rows updated, which is 0 for an unknown id.
     */
    fun updateWord(okuWord: OkuWord) = transaction {
        update({ OkuWordEntity.id eq okuWord.id }) {
            it[status] = okuWord.status.statuscode
            it[learningStart] = okuWord.learningStart
            it[learningFinished] = okuWord.learningFinished
        }
    }

    private fun ResultRow.toOkuWord() = OkuWord(
        this[id].value,
        this[word],
        this[language],
        WordStatus.byStatuscode(this[status]),
        this[learningStart],
        this[learningFinished],
    )
}
