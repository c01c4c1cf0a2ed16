package com.pelrevia.db.repositories

/**
 * The SQLite file: the system property "pelrevia.db", else the environment variable PELREVIA_DB,
 * else a file under the user's home. Read anew on each use, so a run or test can point it at its
 * own file.
 */
val databaseFile: String
    get() = System.getProperty("pelrevia.db")
        ?: System.getenv("PELREVIA_DB")
        ?: "${System.getProperty("user.home")}/.pelrevia/pelrevia.db"
