/*
 * Holds one reusable composable lambda that draws a chart icon from a bundled SVG, with ShowGraph
 * as its description.
 */
package com.pelrevia.screens.stats

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object ComposableSingletonsStatsNavigation {
    internal val graphIcon: @Composable () -> Unit = {
        Icon(painterResource("icons/chart-no-axes-combined.svg"), "ShowGraph")
    }
}
