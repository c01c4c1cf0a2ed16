package com.pelrevia.db.util

/**
 * How the reader lays a text out: Arabic runs right to left, every other type left to right.
 */
enum class LanguageType { LATIN, ARABIC }

/**
 * The languages a text can be in; ALL only stands for "every language" in filters.
 */
enum class OkuLanguage(val label: String, val languageType: LanguageType) {
    ALL("All", LanguageType.LATIN),
    ENGLISH("English", LanguageType.LATIN),
    GERMAN("German", LanguageType.LATIN),
    FRENCH("French", LanguageType.LATIN),
    SPANISH("Spanish", LanguageType.LATIN),
    ITALIAN("Italian", LanguageType.LATIN),
    TURKISH("Turkish", LanguageType.LATIN),
    ARABIC("Arabic", LanguageType.ARABIC);

    companion object {
        fun valueByLabel(label: String): OkuLanguage? = entries.firstOrNull { it.label == label }
    }
}
