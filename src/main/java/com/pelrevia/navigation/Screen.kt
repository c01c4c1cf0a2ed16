package com.pelrevia.navigation

/**
 * The program's screens; each name is its route. Those with [navItem] show in the navigation bar,
 * in this order, the first being where the program starts.
 */
enum class Screen(val label: String, val navItem: Boolean, val imgResource: String? = null) {
    ReadingListScreen("Reading", true),
    FrequencyScreen("Frequency", true),
    StatsScreen("Stats", true),
    SettingsScreen("Settings", true),
    ReaderScreen("Reader", false),
    CreateTextScreen("New Text", false),
}
