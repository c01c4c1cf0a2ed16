/*
 * The settings sub-views, each with the label a NavBarView shows.
 */
package com.pelrevia.screens.settings

import com.pelrevia.ui.components.NavBarView

enum class SettingsView(override val label: String) : NavBarView {
    GENERAL("General"),
    INFO("Info"),
    LICENSES("Licenses"),
}
