package com.pelrevia.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

/**
 * Custom composition locals providing [Spacing] and [FontSize]
 */
private val LocalSpacing      = compositionLocalOf { Spacing()  }
/**
 * Being private, these locals can only be provided from this file; otherwise current yields the
 * default built here.
 */
private val LocalFontSize     = compositionLocalOf { FontSize() }

/**
 * Extension property to access [Spacing] and [FontSize] within the [androidx.compose.material.MaterialTheme].
 */

val MaterialTheme.spacing: Spacing
    /**
     * The getter only reads a composition local.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalSpacing.current

val MaterialTheme.fontSize: FontSize
    @Composable
    @ReadOnlyComposable
    get() = LocalFontSize.current
