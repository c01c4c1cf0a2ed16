/*
 * Serializable wrapper around License entries; decoding fails if "licenses" is missing, as it has
 * no default.
 */
package com.pelrevia.screens.settings.views

import kotlinx.serialization.Serializable

@Serializable
data class LicenseList(val licenses: List<License>)
