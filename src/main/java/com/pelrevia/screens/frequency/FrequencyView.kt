/*
 * The two views of the frequency section, each supplying the label that NavBarView asks for.
 */
package com.pelrevia.screens.frequency

import com.pelrevia.ui.components.NavBarView

enum class FrequencyView(override val label: String) : NavBarView {
    ANALYSIS_LIST("Analysis list"),
    NEW_TEXT("New text"),
}
