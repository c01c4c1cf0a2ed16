package com.pelrevia.util

private val wordPattern = Regex("""\r\n|[\p{L}\p{M}\p{N}]+(?:['’][\p{L}\p{M}]+)*|.""", RegexOption.DOT_MATCHES_ALL)

/**
 * Splits a text into words; every space, punctuation mark and line break becomes an entry of its
 * own, and each word keeps its case.
 */
fun splitIntoWords(text: String): List<String> = wordPattern.findAll(text).map { it.value }.toList()

fun isLineBreak(word: String) = word == "\n" || word == "\r\n" || word == "\r"

/**
 * Whitespace, punctuation, numbers and line breaks hold no letter and don't count as words.
 */
fun isSkippableWord(word: String) = word.none { it.isLetter() }
