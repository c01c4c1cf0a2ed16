/*
 * Serializable license entry; each field defaults to an empty string, so decoding tolerates
 * missing keys.
 */
package com.pelrevia.screens.settings.views

import kotlinx.serialization.Serializable

@Serializable
data class License(val license: String = "", val link: String = "", val text : String = "")
