/*
 * Immutable spacing scale doubling from 1 to 32 dp, plus none at 0 dp. Because none and large are
 * private, callers can reach only 1 to 16 dp.
 */
package com.pelrevia.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
data class Spacing(
    private val none: Dp       = 0.dp,
    val smallAf: Dp            = 1.dp,
    val smallest: Dp           = 2.dp,
    val smaller: Dp            = 4.dp,
    val small: Dp              = 8.dp,
    val medium: Dp             = 16.dp,
    private val large: Dp      = 32.dp
)
