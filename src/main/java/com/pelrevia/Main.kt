/*
 * Starts the desktop app: it sets root logging to INFO, updates the SQLite schema with Flyway,
 * connects Exposed to the same file, starts Koin with appModule, and then opens a 1200 by 800
 * window that shows App inside PreComposeApp. The database work finishes before the window opens.
 */
package com.pelrevia

import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.Logger
import com.pelrevia.db.repositories.databaseFile
import java.io.File
import java.sql.Connection
import moe.tlaster.precompose.PreComposeApp
import org.flywaydb.core.Flyway
import org.jetbrains.exposed.sql.Database
import org.jetbrains.exposed.sql.DatabaseConfig
import org.koin.core.context.startKoin
import org.slf4j.Logger.ROOT_LOGGER_NAME
import org.slf4j.LoggerFactory

val loggerRoot = LoggerFactory.getLogger(ROOT_LOGGER_NAME) as Logger

fun runMigrations() {
    // Baseline on migrate lets Flyway take over an existing database that has no Flyway history
    // table. The user and password stay empty because SQLite needs none.
    Flyway.configure()
        .baselineOnMigrate(true)
        .dataSource(
            "jdbc:sqlite:$databaseFile?foreign_keys=on",
            "",
            ""
        )
        .load()
        .migrate()
}

/**
 * Migrates the database file and connects Exposed to it, with foreign keys on.
 */
fun connectDatabase() {
    // Creates any missing parent folders, since SQLite can create the database file but not its
    // directory.
    File(databaseFile).absoluteFile.parentFile.mkdirs()
    runMigrations()
    Database.connect(
        "jdbc:sqlite:$databaseFile?foreign_keys=on",
        "org.sqlite.JDBC",
        databaseConfig = DatabaseConfig { defaultIsolationLevel = Connection.TRANSACTION_SERIALIZABLE },
    )
}

fun main() {
    loggerRoot.level = Level.INFO
    connectDatabase()
    startKoin { modules(appModule) }
    application {
        Window(
            onCloseRequest = ::exitApplication,
            title = "Pelrevia",
            state = rememberWindowState(width = 1200.dp, height = 800.dp),
        ) {
            PreComposeApp { App() }
        }
    }
}
