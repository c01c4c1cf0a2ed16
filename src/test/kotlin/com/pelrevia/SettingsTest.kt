/*
 * Tests of the licence and settings code. The activation reply is checked by a Gson round trip and
 * by parsing loose JSON. Activation is tried against a licence server process started from a Java
 * source file, then with nothing listening. The font-size setting and the licences view are
 * checked last.
 */
package com.pelrevia

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.sp
import com.pelrevia.db.data.ActivateResponse
import com.pelrevia.db.data.Instance
import com.pelrevia.db.data.LicenseKey
import com.pelrevia.db.data.Meta
import com.pelrevia.services.SettingsService
import java.net.ServerSocket
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

@OptIn(ExperimentalTestApi::class)
class SettingsTest {
    /**
     * Each access builds a new SettingsService, which supplies the program's Gson setup.
     */
    private val gson get() = SettingsService().gson

    @Test
    fun `an activation reply survives a round trip through the program's Gson`() {
        startTestApp()
        // 3_000_000_000 is past the Int range, so the round trip also checks that the licence key
        // id keeps its full value.
        val response = ActivateResponse(
            true, null,
            LicenseKey(3_000_000_000, "active", "KEY", 2, 1, "2026-01-01", null),
            Instance("i1", "Pelrevia", "2026-01-02"),
            Meta(1, 2, 3, 4, "Reader", 5, "Yearly", 6, "Ann", "ann@example.org"),
        )
        assertEquals(response, gson.fromJson(gson.toJson(response), ActivateResponse::class.java))
    }

    @Test
    fun `a reply with unknown members, nulls and booleans reads as the data classes say`() {
        startTestApp()
        // The expected result below shows how this JSON maps. activated null gives false, error
        // true gives the string "true", key false gives "false", and customer_name 12 gives "12".
        // The unknown "extra" member is dropped, and null or missing members stay null.
        val json = """{"activated":null,"error":true,"extra":{"a":[1]},"license_key":{"id":7,"key":false,"status":null},
            |"instance":null,"meta":{"store_id":9,"customer_name":12}}""".trimMargin()
        assertEquals(
            ActivateResponse(
                false, "true",
                LicenseKey(7, null, "false", null, null, null, null),
                null,
                Meta(9, null, null, null, null, null, null, null, "12", null),
            ),
            gson.fromJson(json, ActivateResponse::class.java),
        )
    }

    @Test
    fun `activation against the licence server stand-in is refused and shows its error`() {
        // Binding port 0 gives a free port number; the socket is closed again before the server is
        // handed that number.
        val port = ServerSocket(0).use { it.localPort }
        // The java launcher runs the server straight from its source file, with the port as its
        // only argument.
        val server = ProcessBuilder("java", "stubs/license-server/LicenseServer.java", "$port").start()
        try {
            // This blocks until the server prints its first line, so activation is not attempted
            // before that.
            server.inputStream.bufferedReader().readLine()
            // The property is set before runAppTest starts the app.
            System.setProperty("pelrevia.licenseServer", "http://localhost:$port")
            runAppTest {
                onNodeWithText("Settings").performClick()
                // The first text field on the settings screen takes the licence key.
                onAllNodes(hasSetTextAction())[0].performTextInput("ABC-123")
                onNodeWithText("Activate").performClick()
                waitForText("license_key ABC-123 is not valid")
                assertFalse(service<SettingsService>().licenseActivated)
                onNodeWithText("Info").performClick()
                onNodeWithText("Trial version: no license is active").assertExists()
            }
        } finally {
            // destroy sits in finally, so the server process ends even when an assertion fails.
            server.destroy()
        }
        // nothing listens there any more
        runAppTest {
            onNodeWithText("Settings").performClick()
            onNodeWithText("Activate").performClick()
            // substring is needed because the message goes on past this text.
            waitForText("The licence server could not be reached", substring = true)
        }
        // Clearing the property keeps the server address out of later tests in the same JVM.
        System.clearProperty("pelrevia.licenseServer")
    }

    @Test
    fun `the default font size set in the general view is the reader's starting size`() = runAppTest {
        onNodeWithText("Settings").performClick()
        onNodeWithText("+").performClick()
        // One click of "+" must show 17.
        onNodeWithText("17").assertExists()
        // A new SettingsService reads 17, so the size is stored, not held only by the screen's
        // instance.
        assertEquals(17.sp, SettingsService().defaultFontSize)
    }

    @Test
    fun `the licences view lists the entries of its resource`() = runAppTest {
        onNodeWithText("Settings").performClick()
        onNodeWithText("Licenses").performClick()
        onNodeWithText("Gson").assertExists()
        onNodeWithText("https://github.com/Tlaster/PreCompose").assertExists()
    }
}
