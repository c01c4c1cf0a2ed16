/*
 * Builds the reading view for the current text, with a left pane of the text's words and a right
 * pane showing the chosen word, the chosen sentence and the font size. ReaderScreen keeps all
 * selection state itself: a left click stores a word and its index, a right click stores an end
 * index, and an effect joins the words between the two into the sentence passed to RightSide. The
 * left pane's layout direction depends on whether the text's language is Arabic.
 * readingService.currentOkuText is read with !!, so a current text must be set before this screen
 * is composed.
 */
package com.pelrevia.screens.reading.reader

import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelrevia.db.data.OkuWord
import com.pelrevia.db.util.LanguageType
import com.pelrevia.screens.reading.reader.left.ContentLazyColumn
import com.pelrevia.screens.reading.reader.left.WordItem
import com.pelrevia.screens.reading.reader.right.RightSide
import com.pelrevia.services.ReadingService
import com.pelrevia.services.SettingsService
import com.pelrevia.ui.theme.spacing
import com.pelrevia.util.isLineBreak

import kotlinx.coroutines.delay

import moe.tlaster.precompose.navigation.Navigator

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Both services default to Koin lookups through throwaway KoinComponent objects, and callers can
 * pass their own instead.
 */
@Composable
fun ReaderScreen(
    navigator: Navigator,
    readingService: ReadingService = object : KoinComponent {
        val value: ReadingService by inject()
    }.value,
    settingsVm: SettingsService = object : KoinComponent {
        val value: SettingsService by inject()
    }.value
) {
    // Starts at the settings default and can change in two ways: RightSide replaces it through
    // onFontChange, and the resize effect below bumps it briefly.
    var fontSize by remember { mutableStateOf(settingsVm.defaultFontSize) }
    var selectedWord by remember { mutableStateOf<OkuWord?>(null) }
    // -1 means no word is selected, and the same applies to rightClickIndex below.
    var selectedWordIndex by remember { mutableStateOf(-1) }
    var selectedSentence by remember { mutableStateOf("") }
    // With both indices at -1, the check selectedWordIndex < rightClickIndex is false, so no
    // sentence is built until a word has been clicked and a later word right-clicked.
    var rightClickIndex by remember { mutableStateOf(-1) }
    var size by remember { mutableStateOf(IntSize.Zero) }

    // Runs again whenever either index changes and clears the old sentence first. For example,
    // selecting index 3 and right-clicking index 6 joins entries 3 to 6 with no separator. A right
    // click at or before the selected index leaves the sentence empty.
    LaunchedEffect(selectedWordIndex, rightClickIndex) {
        selectedSentence = ""
        if (selectedWordIndex < rightClickIndex) {

            selectedSentence = readingService.currentOkuText!!.okuText.wordList.filterIndexed { index, word ->
                index <= rightClickIndex && selectedWordIndex <= index
            }.joinToString("")
        }
    }
    // Briefly bump the font size after a resize so the text lays out again
    LaunchedEffect(size) {
        // Another resize within these 100 ms cancels this run before the font changes, so a quick
        // burst of resizes causes only one bump.
        delay(100)
        fontSize = (fontSize.value + 1).sp
        try {
            delay(1)
        } finally {
            // Returns to the starting value, even when a new size cancels the effect, so the font
            // size is unchanged overall.
            fontSize = (fontSize.value - 1).sp
        }
    }

    // The row is capped at 1300dp wide, and every size change restarts the resize effect.
    Row(
        modifier = Modifier
            .widthIn(max = 1300.dp, min = 0.dp)
            .fillMaxSize()
            .onSizeChanged { size = it },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val scrollState = rememberLazyListState()
        // remember has no key, so this value is worked out only on the first composition and does
        // not follow a later change of the current text.
        var rtlLanguage by remember {
            mutableStateOf(
                readingService.currentOkuText!!.okuText.language.languageType == LanguageType.ARABIC
            )
        }
        // Only the left pane gets the RTL direction. RightSide sits outside this provider and
        // keeps the surrounding direction.
        CompositionLocalProvider(
            LocalLayoutDirection provides if (rtlLanguage)
                LayoutDirection.Rtl else LayoutDirection.Ltr
        ) {

            // The left pane takes 0.70 of the row's width and RightSide takes the remaining 0.30.
            Column(
                modifier = Modifier.weight(0.70f).padding(MaterialTheme.spacing.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.weight(.05f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = readingService.currentOkuText!!.okuText.title, modifier = Modifier.weight(0.05f),
                        fontSize = 20.sp, fontWeight = FontWeight.Bold
                    )
                }
                Box(Modifier.weight(0.95f), Alignment.TopStart) {
                    ContentLazyColumn(
                        readingService = readingService,
                        scrollState = scrollState,
                        fontSize = fontSize,
                        rtlLanguage = rtlLanguage,
                    ) { index, okuWord, wordOriginal ->
                        when {
                            // A line break is drawn as plain Text whose line height equals the
                            // font size. A blank entry is drawn as plain Text at the default size.
                            // Only the remaining entries become clickable WordItems.
                            isLineBreak(okuWord.word) -> {
                                Text(okuWord.word, lineHeight = fontSize)
                            }
                            okuWord.word.isBlank() -> {
                                Text(okuWord.word)
                            }
                            else -> {
                                // onClick sets both the word and its index, and the index change
                                // restarts the sentence effect.
                                WordItem(
                                    originalWord = wordOriginal,
                                    word = okuWord,
                                    readingService = readingService,
                                    fontSize = fontSize,
                                    isSelected = index == selectedWordIndex,
                                    wordIndex = index,
                                    rightClickIndex = rightClickIndex,
                                    onClick = { word, wordIndex ->
                                        selectedWord = word
                                        selectedWordIndex = wordIndex
                                    },
                                    onRightClick = {
                                        rightClickIndex = it
                                    }
                                )
                            }
                        }
                    }
                    // The scrollbar shares scrollState with ContentLazyColumn. CenterEnd depends
                    // on layout direction, so under RTL the scrollbar sits on the left edge.
                    VerticalScrollbar(
                        rememberScrollbarAdapter(scrollState),
                        Modifier
                            .align(Alignment.CenterEnd)
                            .fillMaxHeight()
                    )
                }
            }
        }
        // onSelectedWord replaces the selected word but leaves selectedWordIndex unchanged, so the
        // highlighted item and the sentence range stay where they were.
        RightSide(
            Modifier.weight(0.30f),
            navigator,
            readingService,
            selectedWord,
            onSelectedWord = {
                selectedWord = it
            },
            selectedSentence,
            fontSize,
            onFontChange = {
                fontSize = it
            }
        )
    }
}
