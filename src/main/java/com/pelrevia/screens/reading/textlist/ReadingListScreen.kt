/*
 * Shows the user's reading texts as a searchable, language-filtered, sortable table, with a
 * toolbar for adding, editing, reading and deleting them. ReadingListScreen holds the selection,
 * search text and language choice as Compose state. A debounced effect rebuilds the visible list
 * from TextListService.okutexts whenever those inputs change. The toolbar and each TextItem row
 * report changes back through callbacks, and the row keeps only the selected id. Opening a text
 * always calls ReadingService.loadTextForReaderscreen before navigating to "ReaderScreen", so the
 * reader finds the text already loaded.
 */
package com.pelrevia.screens.reading.textlist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollbarAdapter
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gabrieldrn.carbon.button.ButtonType
import com.gabrieldrn.carbon.button.IconButton
import com.gabrieldrn.carbon.dropdown.Dropdown
import com.gabrieldrn.carbon.dropdown.base.DropdownOption
import com.gabrieldrn.carbon.foundation.color.WhiteTheme
import com.gabrieldrn.carbon.textinput.TextInput
import com.pelrevia.db.data.OkuText
import com.pelrevia.db.repositories.OkuTextEntity
import com.pelrevia.db.repositories.getTrialTextLimit
import com.pelrevia.db.util.OkuLanguage
import com.pelrevia.services.ReadingService
import com.pelrevia.services.SettingsService
import com.pelrevia.services.TextListService
import com.pelrevia.ui.components.bottomBorder
import com.pelrevia.ui.components.DialogWithConfirmAndCancel
import com.pelrevia.ui.theme.spacing
import kotlinx.coroutines.delay
import moe.tlaster.precompose.navigation.Navigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This is list of all text files created by the user to learn from
 */
@Composable
fun ReadingListScreen(
    navigator: Navigator,
    textListService: TextListService = object : KoinComponent { val value: TextListService by inject() }.value,
    readingService: ReadingService = object : KoinComponent { val value: ReadingService by inject() }.value,
) {
    // Holds the id of the selected text, with -1 meaning no selection; rows compare it to their
    // own id to decide their highlight.
    var selectedId by remember { mutableStateOf<Long>(-1) }
    var searchFilter: String by remember { mutableStateOf("") }
    // Maps each dropdown position to a language label so the Dropdown can use the Int key as its
    // selection; it is computed once per composition lifetime and not refreshed.
    var languagesBeingLearned by remember {
        mutableStateOf(
            ReadingService.getLanguagesBeingLearned(addAllOption = false).mapIndexed { idx, language ->
                idx to DropdownOption(language.label)
            }.toMap()
        )
    }
    // Key into languagesBeingLearned, so 0 means the first language in the list.
    var filteredLanguage by remember { mutableStateOf(0) }

    // The rows actually rendered; starts empty and is filled only by the effect below.
    var sortedTextList by remember { mutableStateOf<List<OkuText>>(emptyList()) }
    // Any change to a key cancels the running block and starts a new one, so the delay debounces
    // typing: only the last change within 250 ms reaches the filtering. The service map is keyed
    // by its size, so the list rebuilds when texts are added or removed.
    LaunchedEffect(textListService.okutexts.size, textListService.listSorting, searchFilter, filteredLanguage) {
        // Waits briefly before filtering and sorting again
        delay(250)
        // Filters run in order: frequency-analysis texts, then language, then title. If the
        // selected key has no entry, the language filter yields false and the list is empty. A
        // label that resolves to OkuLanguage.ALL lets every text through. An empty search string
        // matches every title because contains("") is true, and the match ignores case, so "Fox"
        // finds "the fox".
        sortedTextList = textListService.okutexts.keys.toList()
            .filter {
                // filters out texts from frequency analysis
                !it.isFromFrequencyAnalysis()
            }.filter {
                (languagesBeingLearned[filteredLanguage]?.value?.let { language ->
                    OkuLanguage.valueByLabel(language) == OkuLanguage.ALL || OkuLanguage.valueByLabel(language) == it.language
                } ?: false)
            }.filter {
                it.title.lowercase().contains(searchFilter.lowercase())
            }.sortedWith(comparator = getReadingListComparator(textListService))
    }

    // The column stacks the toolbar, the header row and the scrollable table from top to bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.height(IntrinsicSize.Max).padding(bottom = MaterialTheme.spacing.small),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Resolves the selected id back to a text from the service, giving null when nothing
            // is selected or the id is no longer present; the toolbar enables its buttons from
            // that null check.
            tableToolbar(
                searchFilter,
                filteredLanguage,
                languagesBeingLearned,
                navigator,
                textListService.okutexts.keys.firstOrNull { it.id == selectedId },
                readingService,
                setSearchFilter = {
                    searchFilter = it
                },
                setFilteredLanguage = {
                    filteredLanguage = it
                },
            )
        }

        // Uses the same end padding as the LazyColumn so header cells line up with row cells
        // beside the scrollbar.
        Headers(
            modifier = Modifier.height(IntrinsicSize.Max).fillMaxWidth().padding(end = MaterialTheme.spacing.medium).background(
                color = WhiteTheme.layerAccent01
            ).padding(MaterialTheme.spacing.small),
            textListService
        )
        // Shared by the LazyColumn and the VerticalScrollbar so the scrollbar tracks and drives
        // the same scroll position.
        val listState: LazyListState = rememberLazyListState()
        Box(
            modifier = Modifier.weight(0.8f).fillMaxWidth().padding(bottom = MaterialTheme.spacing.medium)
        ) {

            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(end = MaterialTheme.spacing.medium),
                state = listState
            ) {
                // Keys items by id so rows keep their identity when the list is re-sorted or
                // filtered; every listed text must therefore have a non-null id.
                itemsIndexed(sortedTextList, key = { _, text -> text.id!! }) { _, okuText ->
                    TextItem(
                        okuText = okuText,
                        isSelected = okuText.id == selectedId,
                        navigator = navigator,
                        textListService = textListService,
                        readingService = readingService,
                        onClick = {
                            selectedId = it.id ?: -1
                        }
                    )
                }
            }
            VerticalScrollbar(
                modifier = Modifier.align(Alignment.CenterEnd).fillMaxHeight(),
                adapter = rememberScrollbarAdapter(
                    scrollState = listState
                )
            )
        }
    }
}

/**
 * One table row: a single click reports the text upward for selection, and a double click opens it
 * in the reader.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun TextItem(
    modifier: Modifier = Modifier,
    okuText: OkuText,
    isSelected: Boolean,
    navigator: Navigator,
    textListService: TextListService,
    readingService: ReadingService,
    onClick: (OkuText) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().combinedClickable(
                onDoubleClick = {
                    readingService.loadTextForReaderscreen(okuText)
                    navigator.navigate(route = "ReaderScreen")
                },
                onClick = {
                    onClick(okuText)
                }
            )
            .then(Modifier.fillMaxHeight())
            .background(
                color = if(isSelected) WhiteTheme.layerSelected01 else WhiteTheme.layer01)
            .bottomBorder(1.dp, WhiteTheme.borderSubtle00)
            .padding(start = MaterialTheme.spacing.small, top = MaterialTheme.spacing.small, bottom = MaterialTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Blank cell that reserves the FINISHED column width so the cells stay aligned with the
        // headers.
        Text(
            text = "",
            modifier = Modifier.weight(ReadingHeaders.FINISHED.weight)
        )
        Text(
            text = okuText.title,
            modifier = Modifier.weight(ReadingHeaders.NAME.weight)
        )
        Text(
            text = okuText.timestampCreated.toLocalDate().toString(),
            modifier = Modifier.weight(ReadingHeaders.DATE_CREATED.weight)
        )
        // The service value is a pair whose second element fills the known-words cell; a text
        // missing from the map shows an empty cell.
        Text(
            text = textListService.okutexts[okuText]?.second?.toString() ?: "",
            modifier = Modifier.weight(ReadingHeaders.KNOWN_WORDS.weight)
        )
        // The first element of the same pair fills the unique-words cell.
        Text(
            text = textListService.okutexts[okuText]?.first?.toString() ?: "",
            modifier = Modifier.weight(ReadingHeaders.UNIQUE_WORDS.weight)
        )
    }
}

/**
 * Buttons for the heading above the table
 */
@Composable
private fun tableToolbar(
    searchFilter: String,
    filteredLanguage: Int,
    languagesBeingLearned: Map<Int, DropdownOption>,
    navigator: Navigator,
    selectedOkuText: OkuText?,
    readingService: ReadingService,
    setSearchFilter: (String) -> Unit,
    setFilteredLanguage: (Int) -> Unit,
    settings: SettingsService = object : KoinComponent { val value: SettingsService by inject() }.value
) {
    // Gates Edit, Read and Delete; only Add works without a selection.
    val textIsSelected = selectedOkuText != null
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Creation is blocked when no license is active and the trial text lookup already returns two
    // or more entries. The value is only recomputed after a delete, not when texts are added
    // elsewhere.
    var disableTextCreation by remember { mutableStateOf(!settings.licenseActivated && OkuTextEntity.getTrialTextLimit().size >= 2) }

    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .padding(bottom = MaterialTheme.spacing.small),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row (
            modifier = Modifier.then(Modifier.height(IntrinsicSize.Max)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            TextInput(
                "Search",
                searchFilter,
                setSearchFilter,
                modifier = Modifier.padding(end = MaterialTheme.spacing.small).width(300.dp)
            )
            // Passes the current key and the setter, so a pick updates filteredLanguage in the
            // parent and restarts the filtering effect.
            Dropdown(
                "",
                languagesBeingLearned,
                filteredLanguage,
                setFilteredLanguage,
                modifier = Modifier
                    .width(200.dp)
                    .padding(end = MaterialTheme.spacing.small),
                "Language"
            )
        }
        Row (
            modifier = Modifier.fillMaxHeight().fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            IconButton(
                icon = painterResource("icons/plus.svg"),
                label = "Add",
                onClick = { navigator.navigate("CreateTextScreen") },
                buttonType = ButtonType.Primary,
                enabled = !disableTextCreation
            )
            // With no selection the route would end in an empty id, but the button is disabled in
            // that case.
            IconButton(
                icon = painterResource("icons/pencil.svg"),
                label = "Edit",
                onClick = { navigator.navigate("CreateTextScreen/${selectedOkuText?.id ?: ""}") },
                buttonType = ButtonType.Secondary,
                enabled = textIsSelected
            )
            // Loads the text before navigating so the reader screen has content when it appears.
            IconButton(
                icon = painterResource("icons/book-open-text.svg"),
                label = "Read",
                onClick = {
                    readingService.loadTextForReaderscreen(selectedOkuText)
                    navigator.navigate("ReaderScreen")
                },
                buttonType = ButtonType.Secondary,
                enabled = textIsSelected
            )
            IconButton(
                icon = painterResource("icons/trash-2.svg"),
                label = "Delete",
                onClick = { showDeleteDialog = true },
                buttonType = ButtonType.PrimaryDanger,
                enabled = textIsSelected
            )
        }

        // The dialog opens only from the Delete button, which is enabled only while a text is
        // selected; the non-null assertions inside rely on that.
        if(showDeleteDialog) {
            DialogWithConfirmAndCancel(
                "Delete",
                {
                    Text(
                        text = "Are you sure you want to delete the text \"${selectedOkuText!!.title}\"?"
                    )
                },
                "Delete",
                {
                    readingService.deleteText(selectedOkuText!!)
                    // Recomputed after the delete so the Add button re-enables once the trial
                    // count drops below two.
                    disableTextCreation = !settings.licenseActivated && OkuTextEntity.getTrialTextLimit().size >= 2
                    showDeleteDialog = false
                },
                {
                    showDeleteDialog = false
                }
            )
        }
    }
}
