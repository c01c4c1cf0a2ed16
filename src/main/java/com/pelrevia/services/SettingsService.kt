/*
 * Holds the settings kept in SettingsEntity as observable Compose state and writes changes back as
 * strings under the two keys below. Both values are read once when the service is built, and after
 * that the fields are what the UI reads. activateLicense posts the key as a form and parses the
 * JSON reply with the gson instance. It then updates the state fields and the stored flag
 * together.
 */
package com.pelrevia.services

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelrevia.db.data.ActivateResponse
import com.pelrevia.db.repositories.SettingsEntity
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import proguard.optimize.gson._OptimizedTypeAdapterFactory

/**
 * The settings kept in the database, and licence activation against the licence server named by
 * the system property "pelrevia.licenseServer" or the environment variable PELREVIA_LICENSE_SERVER.
 */
class SettingsService {
    val gson: Gson = GsonBuilder().registerTypeAdapterFactory(_OptimizedTypeAdapterFactory()).create()

    /**
     * A stored value other than "true" (case ignored), or no value at all, counts as not
     * activated.
     */
    var licenseActivated by mutableStateOf(SettingsEntity.get(LICENSE_ACTIVATED).toBoolean())
        private set

    // the error of the last activation, shown in the general view
    var activationError by mutableStateOf<String?>(null)
        private set

    /**
     * Falls back to 16 sp when nothing is stored; a stored value that is not a number makes
     * toFloat throw.
     */
    private var fontSize by mutableStateOf(SettingsEntity.get(DEFAULT_FONT_SIZE)?.toFloat()?.sp ?: 16.sp)

    /**
     * The reader's starting font size; setting it stores it.
     */
    var defaultFontSize: TextUnit
        get() = fontSize
        set(value) {
            fontSize = value
            // Stored as the float's text, so 17 sp becomes "17.0", which the initialiser above
            // reads back as 17 sp.
            SettingsEntity.set(DEFAULT_FONT_SIZE, value.value.toString())
        }

    /**
     * Sends [key] to the licence server; its reply sets [licenseActivated] and [activationError].
     */
    suspend fun activateLicense(key: String) {
        val response = try {
            withContext(Dispatchers.IO) {
                // The system property wins over the environment variable, and a built-in default
                // applies when neither is set.
                val server = System.getProperty("pelrevia.licenseServer")
                    ?: System.getenv("PELREVIA_LICENSE_SERVER") ?: "http://localhost:8089"
                val request = HttpRequest.newBuilder(URI("$server/v1/licenses/activate"))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(
                        "license_key=${URLEncoder.encode(key, Charsets.UTF_8)}&instance_name=Pelrevia"
                    ))
                    .build()
                val body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()
                gson.fromJson(body, ActivateResponse::class.java)
            }
        } catch (e: Exception) {
            // Any failure, whether in the network call, the HTTP client or the JSON parsing,
            // leaves licenseActivated and the stored flag as they were.
            activationError = "The licence server could not be reached: ${e.message ?: e.javaClass.simpleName}"
            return
        }
        licenseActivated = response.activated
        // Taken from the reply as it is, so a reply without an error clears the message of an
        // earlier attempt.
        activationError = response.error
        SettingsEntity.set(LICENSE_ACTIVATED, response.activated.toString())
    }

    private companion object {
        const val LICENSE_ACTIVATED = "license_activated"
        const val DEFAULT_FONT_SIZE = "default_font_size"
    }
}
