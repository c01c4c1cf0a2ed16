/*
 * Wraps the tutorial dialog content in a composable lambda, sized to 600 by 400 dp.
 */
package com.pelrevia.screens.reading.reader.right

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelrevia.TutorialDialogContent

val tutorialDialogContent: @Composable () -> Unit = { TutorialDialogContent(Modifier.size(600.dp, 400.dp)) }
