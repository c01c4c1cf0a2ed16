/*
 * Shows a form of title, language and text, saves it through OkuTextEntity.saveText and reloads
 * the saved text into TextListService. The form is filled from the stored text when textId finds
 * one. All form state is remembered per textId, so moving to another id resets the fields.
 */
package com.pelrevia.screens.reading.newText

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gabrieldrn.carbon.button.Button
import com.gabrieldrn.carbon.dropdown.Dropdown
import com.gabrieldrn.carbon.dropdown.base.DropdownOption
import com.gabrieldrn.carbon.textinput.TextInput
import com.pelrevia.db.repositories.OkuTextEntity
import com.pelrevia.db.util.OkuLanguage
import com.pelrevia.services.TextListService
import com.pelrevia.ui.theme.spacing
import moe.tlaster.precompose.navigation.Navigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Creates a text, or edits the stored text with [textId]. With [enableSettings] the text is saved
 * for frequency analysis and the screen stays, emptied; otherwise saving returns to the reading
 * list.
 */
@Composable
fun CreateTextScreen(
    navigator: Navigator,
    textId: Long?,
    enableSettings: Boolean = false,
    textListService: TextListService = object : KoinComponent { val value: TextListService by inject() }.value,
) {
    // Loaded once per textId, not on every recomposition. An unknown id gives null, and saving
    // then inserts a new text.
    val storedText = remember(textId) { textId?.let { OkuTextEntity.getText(it) } }
    var title by remember(textId) { mutableStateOf(storedText?.title ?: "") }
    var language by remember(textId) { mutableStateOf(storedText?.language) }
    // Joining the word list with "" gives the stored text back for editing.
    var text by remember(textId) { mutableStateOf(storedText?.wordList?.joinToString("") ?: "") }
    // ALL only serves filters, so it is not offered. associateWith keeps the enum order in the
    // dropdown.
    val languages = remember { OkuLanguage.entries.filter { it != OkuLanguage.ALL }.associateWith { DropdownOption(it.label) } }

    Column(Modifier.fillMaxSize().padding(MaterialTheme.spacing.medium)) {
        Row(Modifier.padding(bottom = MaterialTheme.spacing.small)) {
            TextInput("Title", title, { title = it }, Modifier.width(300.dp).padding(end = MaterialTheme.spacing.small))
            Dropdown("", languages, language, { language = it }, Modifier.width(200.dp), "Language")
        }
        OutlinedTextField(
            text,
            { text = it },
            Modifier.fillMaxWidth().weight(1f),
            label = { Text("Text") },
        )
        Button(
            "Save",
            {
                // The button is enabled only when a language is chosen and the title is not blank,
                // so language!! holds here. With storedText null the id passed is null, and
                // saveText inserts a new text.
                val savedId = OkuTextEntity.saveText(storedText?.id, title, language!!, text, enableSettings || storedText?.isFromFrequencyAnalysis() == true)
                textListService.loadTextIntoMemory(savedId)
                // Frequency mode clears the title and text but keeps the language for the next
                // text. storedText is not reset, so with a textId every further save updates that
                // same text.
                if (enableSettings) {
                    title = ""
                    text = ""
                } else {
                    // This string equals Screen.ReadingListScreen.name, the reading list's route.
                    navigator.navigate("ReadingListScreen")
                }
            },
            Modifier.padding(top = MaterialTheme.spacing.small),
            isEnabled = language != null && title.isNotBlank(),
        )
    }
}
