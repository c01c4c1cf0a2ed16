package com.pelrevia

import androidx.compose.ui.window.application
import ch.qos.logback.classic.Logger
import com.pelrevia.db.repositories.databaseDirectory
import org.flywaydb.core.Flyway
import org.slf4j.Logger.ROOT_LOGGER_NAME
import org.slf4j.LoggerFactory

/**
 * This cast throws unless Logback is the SLF4J binding.
 */
val loggerRoot = LoggerFactory.getLogger(ROOT_LOGGER_NAME) as Logger

fun runMigrations() {
    // SQLite enforces foreign keys only when enabled per connection; baselining lets an existing
    // unversioned database migrate.
    Flyway.configure()
        .baselineOnMigrate(true)
        .dataSource(
            "jdbc:sqlite:$databaseDirectory?foreign_keys=on",
            "",
            ""
        )
        .load()
        .migrate()
}

fun main() = application {
    App()
}
