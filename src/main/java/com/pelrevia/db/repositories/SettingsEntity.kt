/*
 * Persists settings as text pairs in one table, running each call in its own transaction.
 */
package com.pelrevia.db.repositories

import org.jetbrains.exposed.sql.SqlExpressionBuilder.eq
import org.jetbrains.exposed.sql.Table
import org.jetbrains.exposed.sql.selectAll
import org.jetbrains.exposed.sql.transactions.transaction
import org.jetbrains.exposed.sql.upsert

/**
 * The program's settings as key and value.
 */
object SettingsEntity : Table("settings") {
    private val key = text("key")
    private val value = text("value")
    /**
     * The key is the primary key, so set replaces an existing key's value instead of adding a row.
     */
    override val primaryKey = PrimaryKey(key)

    /**
     * Returns null when the key has never been set.
     */
    fun get(key: String): String? = transaction {
        selectAll().where { SettingsEntity.key eq key }.singleOrNull()?.get(value)
    }

    fun set(key: String, value: String) = transaction {
        upsert {
            it[SettingsEntity.key] = key
            it[SettingsEntity.value] = value
        }
    }
}
