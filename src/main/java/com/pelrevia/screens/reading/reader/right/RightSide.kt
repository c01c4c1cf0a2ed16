/*
 * Builds the right-hand column of the reader screen as three bordered panels stacked with equal
 * weight: the selected word, the selected sentence, and settings. RightSide keeps two remembered
 * "copied" flags that each show a clipboard hint, and one timed effect clears both. A status
 * button copies the selected word with a new status, passes the copy to readingService.updateWord,
 * and then hands it to onSelectedWord so the caller can replace its selection. The settings panel
 * has its own dialog flag and reads readingService.currentOkuText to bulk-mark words or to pick
 * the route for editing the text.
 */
package com.pelrevia.screens.reading.reader.right

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.onClick
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource

import com.gabrieldrn.carbon.button.Button
import com.gabrieldrn.carbon.button.ButtonSize
import com.gabrieldrn.carbon.button.ButtonType
import com.gabrieldrn.carbon.button.IconButton
import com.gabrieldrn.carbon.foundation.color.WhiteTheme
import com.pelrevia.db.data.OkuWord
import com.pelrevia.db.util.WordStatus
import com.pelrevia.services.ReadingService
import com.pelrevia.ui.components.DialogWithCancel
import com.pelrevia.ui.components.FontSizeChanger
import com.pelrevia.ui.theme.spacing

import kotlinx.coroutines.delay

import moe.tlaster.precompose.navigation.Navigator

/**
 * Selection, sentence and font size all come from the caller; the only state kept here is the pair
 * of copy-hint flags, plus the help-dialog flag inside settingsPanel.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RightSide(
    modifier: Modifier,
    navigator: Navigator,
    readingService: ReadingService,
    selectedWord: OkuWord?,
    onSelectedWord: (OkuWord) -> Unit,
    selectedSentence: String,
    fontSize: TextUnit,
    onFontChange: (TextUnit) -> Unit,
) {
    // A single clipboard handle taken from the composition is shared by the word and sentence copy
    // buttons.
    val clipBoardManager = LocalClipboardManager.current
    // Remembered per composition, so leaving the screen drops the hint; only the word copy button
    // sets it to true.
    var copiedWord by remember {
        mutableStateOf(false)
    }
    var copiedSentence by remember {
        mutableStateOf(false)
    }
    // Hide the "copied" hints again after two seconds
    LaunchedEffect(copiedWord, copiedSentence) {
        // Both flags are effect keys, so any change restarts the timer, and a copy clears both
        // hints two seconds after the latest change. For example, a word copied at 0 s and a
        // sentence at 1 s both disappear at 3 s. Copying the same item again while its flag is
        // already true changes no key, so the timer is not extended. The effect also runs on first
        // composition, where clearing already-false flags has no visible effect.
        delay(2_000)
        copiedWord = false
        copiedSentence = false
    }
    Column(
        modifier = modifier.padding(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Each of the three panels gets weight 0.33f, so the column's height is split roughly into
        // thirds whatever each panel contains.
        Column(
            modifier = Modifier.weight(0.33f)
                .fillMaxWidth()
                .border(1.dp, WhiteTheme.borderSubtle00)
                .padding(start = MaterialTheme.spacing.small)
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "Selected Word",
                    modifier = Modifier.padding(top = MaterialTheme.spacing.small),
                    fontWeight = FontWeight.Bold,
                )
                // The copy button appears only while a word is selected; the null check
                // smart-casts selectedWord so the click lambda can read its word directly.
                if (selectedWord != null) {
                    IconButton(
                        icon = painterResource("icons/clipboard.svg"),
                        buttonType = ButtonType.Ghost,
                        label = "Copy",
                        onClick = {
                            clipBoardManager.setText(AnnotatedString(selectedWord.word))
                            copiedWord = true
                        },
                    )
                }
            }
            if (copiedWord)
                Text(
                    "Copied to clipboard",
                    modifier = Modifier.padding(top = MaterialTheme.spacing.small),
                    color = WhiteTheme.focus,
                )
            SelectionContainer {
                // An empty string is shown when nothing is selected, so the selection container
                // stays in place.
                Text(selectedWord?.word ?: "")
            }
            if (selectedWord != null)
                // The rank is looked up in the service by the word's text and shown next to the
                // total number of ranks the service reports.
                Text(
                    "Frequency Rank: ${readingService.frequencyRankingMap[selectedWord.word]} / ${readingService.numberOfFrequencyRanks}",
                    modifier = Modifier.padding(top = MaterialTheme.spacing.smaller),
                    fontSize = 14.sp,
                )
            if (selectedWord != null)
                Text(
                    "Status: ${selectedWord.status.label}",
                    modifier = Modifier.padding(top = MaterialTheme.spacing.smaller),
                    fontSize = 14.sp,
                )
            // Called even when no word is selected; the panel itself checks for null and then
            // draws nothing.
            WordStatusButtonPanel(
                Modifier.fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(top = MaterialTheme.spacing.small),
                selectedWord,
                readingService,
                onSelectedWord,
            )
        }

        Column(
            modifier = Modifier.weight(0.33f)
                .fillMaxWidth()
                .border(1.dp, WhiteTheme.borderSubtle00)
                .padding(start = MaterialTheme.spacing.small)
        ) {


        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "Selected Sentence",
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(
                    top = MaterialTheme.spacing.small,
                    bottom = MaterialTheme.spacing.small,
                    end = MaterialTheme.spacing.small,
                )
            )
            // A blank sentence, including one made only of whitespace, gets no copy button.
            if (selectedSentence.isNotBlank()) {
                IconButton(
                    icon = painterResource("icons/clipboard.svg"),
                    buttonType = ButtonType.Ghost,
                    label = "Copy",
                    onClick = {
                        clipBoardManager.setText(AnnotatedString(selectedSentence))
                        copiedSentence = true
                    },
                )
            }
        }
            if (copiedSentence)
                Text(
                    "Copied to clipboard",
                    modifier = Modifier.padding(top = MaterialTheme.spacing.small),
                    color = WhiteTheme.focus,
                )
            SelectionContainer {
                Text(selectedSentence)
            }
        }
        // Given the same 0.33f weight as the other two panels so the three share the height
        // evenly.
        settingsPanel(
            Modifier.weight(0.33f),
            navigator,
            readingService,
            fontSize,
            onFontChange,
        )

    }

}

/**
 * Draws nothing when selectedWord is null. In a FlowRow the three buttons wrap onto a new line
 * when the panel is too narrow. Each button follows the same steps: build a copy of the word with
 * one status, pass it to readingService.updateWord, then give that same copy to onSelect. The
 * caller therefore receives the object the service was given, not the stale selectedWord.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun  WordStatusButtonPanel(modifier: Modifier, selectedWord:OkuWord?, readingService: ReadingService, onSelect: (OkuWord) -> Unit) {
    if (selectedWord != null) {
        FlowRow (
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Sets LEARNING; the copy keeps every other field of the selected word.
            IconButton(
                icon = painterResource("icons/book-open-text.svg"),
                label = "Learning",
                onClick = {
                    val updatedOkuWord = selectedWord.copy(
                        status = WordStatus.LEARNING,
                    )
                    readingService.updateWord(
                        updatedOkuWord,
                    )
                    onSelect(
                        updatedOkuWord,
                    )
                },
                buttonType = ButtonType.Primary,
            )
            // Sets KNOWN, using the same update-then-notify order as Learning.
            IconButton(
                icon = painterResource("icons/book-check.svg"),
                label = "Known",
                onClick = {
                    val updatedOkuWord = selectedWord.copy(
                        status = WordStatus.KNOWN,
                    )
                    readingService.updateWord(
                        updatedOkuWord,
                    )
                    onSelect(
                        updatedOkuWord,
                    )
                },
                buttonType = ButtonType.Secondary,
            )
            // Sets IGNORED, again telling the service first and the caller second.
            IconButton(
                icon = painterResource("icons/book-minus.svg"),
                label = "Ignore",
                onClick = {
                    val updatedOkuWord = selectedWord.copy(
                        status = WordStatus.IGNORED,
                    )
                    readingService.updateWord(
                        updatedOkuWord,
                    )
                    onSelect(
                        updatedOkuWord,
                    )
                },
                buttonType = ButtonType.Tertiary,
            )
        }
    }
}


/**
 * Owns only the help-dialog flag; the font size and navigation go through the caller's callback
 * and navigator.
 */
@Composable
private fun settingsPanel(
    modifier: Modifier, navigator: Navigator, readingService: ReadingService, fontSize: TextUnit, onFontChange: (TextUnit) -> Unit
) {
    var showTutorialDialog by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth()
            .border(1.dp, WhiteTheme.borderSubtle00)
            .padding(start = MaterialTheme.spacing.small)


    ) {
        Text(
            "Settings",
            modifier = Modifier.padding(
                top = MaterialTheme.spacing.small,
                bottom = MaterialTheme.spacing.small,
            ),
            fontWeight = FontWeight.Bold,
        )
        // The font changer reports the new size through onFontChange, and the caller decides the
        // size that comes back in.
        FontSizeChanger(fontSize, onFontSizeChange = onFontChange)
        // Only words whose status is UNKNOWN are changed, so LEARNING and IGNORED words stay as
        // they are. If no text is loaded, the safe-call chain stops and nothing is updated.
        Button(
            "I know the remaining words!",
            {
                // Set all unknown words to known
                val okuText = readingService.currentOkuText

                // map is used only for its side effect of calling updateWord once per matching
                // word; its resulting list is discarded.
                okuText?.okuWords?.values?.filter { okuWord ->
                    okuWord.status == WordStatus.UNKNOWN
                }?.map { okuWord ->
                    val updatedOkuWord = okuWord.copy(
                        status = WordStatus.KNOWN,
                    )
                    readingService.updateWord(updatedOkuWord)
                }
            },
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.smallest),
            type = ButtonType.Primary,
            size = ButtonSize.Small,
        )
        Button(
            "Edit text",
            {
                val okuText = readingService.currentOkuText
                // When no text is loaded, the id segment of the route is empty.
                val textId = okuText?.okuText?.id ?: ""
                navigator.navigate("CreateTextScreen/$textId")
            },
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.smallest),
            type = ButtonType.Primary,
            size = ButtonSize.Small,
        )
        Button(
            "Help",
            {
                // Clicking only sets the flag; the dialog is drawn further down while the flag
                // stays true.
                showTutorialDialog = true
            },
            type = ButtonType.Ghost,
            size = ButtonSize.Small,
        )



        // Dismissing the dialog clears the flag, which removes the dialog on the next
        // recomposition; trimIndent strips the indentation the help lines share in the source.
        if (showTutorialDialog) {
            DialogWithCancel(
                null,
                title = "Help",
                content = {
                    Text("""
                        ## Reading Guide
                        - Select words to see definitions and translations.
                        - All words start out as **unknown**.
                        - Change the word status to **learning**, **known**, or **ignored**.
                        - Status is automatically saved. No need to manually save your progress.
                        - Optionally, create secondary words called **aliases** for the main word.
                        """.trimIndent())
                },
                onDismiss = {
                    showTutorialDialog = false
                },
            )
        }


    }
}
