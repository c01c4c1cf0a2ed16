/*
 * Shows a reading text as rows of clickable words. ContentLazyColumn measures the width it is
 * given and the rendered width of each distinct word into the reading service's map. It then asks
 * the service to split the text into rows of (word, index) pairs and renders each pair through a
 * caller-supplied slot. WordItem is such a slot: it draws the word on its status colour with red
 * markers for the selected and right-clicked words, and advances and saves the status when the
 * selected word is clicked again.
 */
package com.pelrevia.screens.reading.reader.left

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.PointerMatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.onClick
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerButton
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.pelrevia.db.data.OkuWord
import com.pelrevia.db.util.WordStatus
import com.pelrevia.services.ReadingService
import com.pelrevia.ui.components.bottomBorder
import com.pelrevia.ui.theme.spacing
import com.pelrevia.ui.utils.measureTextWidth

import java.util.Locale

import kotlin.Pair

/**
 * The slot receives the word's index, the OkuWord found under the lowercased spelling, and the
 * spelling as written. currentOkuText must be set and hold every lowercased word, or the !!
 * lookups throw.
 */
@ExperimentalFoundationApi
@Composable
fun ContentLazyColumn(
    readingService : ReadingService,
    scrollState: LazyListState,
    fontSize: TextUnit,
    rtlLanguage: Boolean,
    content: @Composable (Int, OkuWord, String) -> Unit
) {
    val density = LocalDensity.current

    // Stays at 0.dp until the first layout pass reports a real width, so the first chunking runs
    // with zero width.
    var maxWidth by remember { mutableStateOf(0.dp) }

    // Each inner list is one displayed row, and each pair holds a word as it appears in the text
    // and its index.
    var okuWordsSublist by remember {mutableStateOf(listOf<List<Pair<String, Int>>>())}

    // Keyed on fontSize and maxWidth, so chunks are rebuilt when the size changes or the measured
    // width arrives or changes.
    LaunchedEffect(fontSize, maxWidth) {
        // The effect launches after this composition is applied, so the widths stored below for
        // the current fontSize are already in wordDpMap when chunking reads them.
        okuWordsSublist = readingService.createChunkedWordlist(maxWidth)
    }

    // Cache the rendered width of every distinct word for line chunking
    readingService.currentOkuText!!.okuText.wordList.distinct().forEach { word ->
        val style = TextStyle(fontSize = fontSize)
        // This runs in the composition body, so every recomposition measures the words again. Each
        // stored width carries an extra 2.dp beyond the measured text.
        readingService.wordDpMap[word] = measureTextWidth(word, style) + 2.dp
    }


    LazyColumn(
        state = scrollState,
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = if (rtlLanguage) MaterialTheme.spacing.medium else 0.dp,
                end = if (!rtlLanguage) MaterialTheme.spacing.medium else 0.dp,
            )
            .onGloballyPositioned { layoutCoordinates ->
                maxWidth = with(density){
                    // Because this modifier follows padding, the reported width excludes the side
                    // gutter. For example, 400 px at density 2 gives 200.dp, and a change here
                    // re-keys the effect above.
                    layoutCoordinates.size.width.toDp()
                }
            }
    ) {
        // Rows are keyed by position, so after rechunking a key names whatever row now sits at
        // that index.
        itemsIndexed(items = okuWordsSublist, key = {index, _ -> index}){ _, list ->
            Row {
                list.forEach { wordPair ->
                    content(wordPair.second, readingService.currentOkuText!!.okuWords[wordPair.first.lowercase(Locale.ROOT)]!!, wordPair.first)
                }
            }
        }
    }
}

@ExperimentalFoundationApi
@Composable
fun WordItem(
    originalWord: String,
    word: OkuWord,
    readingService: ReadingService,
    fontSize: TextUnit,
    isSelected: Boolean,
    wordIndex: Int,
    rightClickIndex: Int,
    onClick: (OkuWord, Int) -> Unit,
    onRightClick: (Int) -> Unit
) {
    // Min intrinsic height lets the 1.dp dividers, which use fillMaxSize, stretch to the text's
    // height rather than the full available height.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min)
    ){
        if (isSelected) {
            Divider(modifier = Modifier
                .width(1.dp)
                .fillMaxSize(), color = Color.Red)
        }
        // A secondary mouse button reports a right-click index instead of selecting. The
        // background comes after padding, so the status colour fills only the text area inside the
        // smallAf band, while the border spans the whole item.
        ClickableText(text = AnnotatedString(originalWord),
            style = TextStyle(fontSize = fontSize), modifier = Modifier
                .bottomBorder(
                    strokeWidth = 1.dp,
                    color = if (isSelected || rightClickIndex == wordIndex) {
                        Color.Red
                    } else {
                        Color.Transparent
                    }
                )
                .padding(
                    top = MaterialTheme.spacing.smallAf,
                    bottom = MaterialTheme.spacing.smallAf
                )
                .onClick(
                    matcher = PointerMatcher.mouse(PointerButton.Secondary),
                    onClick = {
                        onRightClick(wordIndex)
                    })
                .background(word.status.color),
            onClick = {
                if (!isSelected) {
                    // Clears any right-click marker before handing the word to the caller.
                    onRightClick(-1)
                    onClick(word, wordIndex)
                } else {
                    // A click on the already selected word advances its status: nextStageOnClick
                    // is turned back into a WordStatus, and only the copy changes.
                    val updatedWord =
                        word.copy(
                            status = WordStatus.byStatuscode(
                                word.status.nextStageOnClick
                            )
                        )
                    onRightClick(-1)
                    // The caller gets the updated word before the service is asked to store it.
                    onClick(updatedWord, wordIndex)
                    readingService.updateWord(updatedWord)
                }
            })
        // Marks the right-clicked word on its trailing side. A selected word that is right-clicked
        // shows bars on both sides.
        if (rightClickIndex == wordIndex){
            Divider(modifier = Modifier
                .width(1.dp)
                .fillMaxSize(), color = Color.Red)
        }
        // Fixed gap after each word so neighbouring words in a row do not touch.
        Spacer(modifier = Modifier
            .width(MaterialTheme.spacing.smallest)
            .height(IntrinsicSize.Min))
    }
}
