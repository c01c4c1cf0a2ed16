/*
 * Draws the three settings sub-views from SettingsService state. The general view edits the
 * default font size and sends a licence key for activation, the info view reports whether a
 * licence is active, and the licences view lists the bundled third-party licences. Font-size
 * changes go straight to the service's setter, which stores them. Activation runs in a coroutine
 * and reports back through the service's observable fields, so these views only read that state
 * and redraw.
 */
package com.pelrevia.screens.settings.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gabrieldrn.carbon.button.Button
import com.gabrieldrn.carbon.foundation.color.WhiteTheme
import com.gabrieldrn.carbon.textinput.TextInput
import com.pelrevia.services.SettingsService
import com.pelrevia.ui.components.FontSizeChanger
import com.pelrevia.ui.theme.spacing
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The reader's default font size, and the licence key with its activation.
 */
@Composable
fun generalView(settingsVm: SettingsService) {
    // The typed key lives only in this composition and is not stored, so it is lost when the view
    // leaves.
    var licenseKey by remember { mutableStateOf("") }
    // Activation is a suspend call, so it runs in a scope that is cancelled when the view leaves
    // composition.
    val scope = rememberCoroutineScope()
    Column(Modifier.padding(MaterialTheme.spacing.medium)) {
        Text("Default font size of the reader", fontWeight = FontWeight.Bold)
        FontSizeChanger(settingsVm.defaultFontSize) { settingsVm.defaultFontSize = it }
        Text("License", fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = MaterialTheme.spacing.medium))
        TextInput("License key", licenseKey, { licenseKey = it }, Modifier.width(400.dp))
        Button("Activate", { scope.launch { settingsVm.activateLicense(licenseKey) } }, Modifier.padding(top = MaterialTheme.spacing.small))
        // Shown only while the last activation left an error; a reply without one clears it.
        settingsVm.activationError?.let { Text(it, color = Color(0xFFDA1E28)) }
    }
}

/**
 * The program's name and version, and whether a licence is active.
 */
@Composable
fun infoView(settingsVm: SettingsService) {
    Column(Modifier.padding(MaterialTheme.spacing.medium)) {
        Text("Pelrevia", fontWeight = FontWeight.Bold)
        Text("Version 1.0.0")
        Text(if (settingsVm.licenseActivated) "License active" else "Trial version: no license is active")
    }
}

/**
 * The third-party licences, read from the resource licenses.json.
 */
@Composable
fun LicensesView() {
    // The resource is read and decoded once per entry into composition, and it must exist because
    // !! throws otherwise.
    val licenses = remember {
        val json = object {}.javaClass.getResource("/licenses.json")!!.readText()
        Json.decodeFromString<LicenseList>(json).licenses
    }
    LazyColumn(Modifier.fillMaxSize().padding(MaterialTheme.spacing.medium)) {
        items(licenses) { license ->
            Text(license.license, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = MaterialTheme.spacing.small))
            Text(license.link, color = WhiteTheme.focus)
            Text(license.text)
        }
    }
}
