/*
 * Immutable set of text sizes. Only default (16 sp) is readable outside the class; the 8, 12 and
 * 24 sp values are private.
 */
package com.pelrevia.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Immutable
data class FontSize(
    private val extraSmall: TextUnit   = 8.sp,
    private val small: TextUnit        = 12.sp,
    val default: TextUnit              = 16.sp,
    private val large: TextUnit        = 24.sp,
)
