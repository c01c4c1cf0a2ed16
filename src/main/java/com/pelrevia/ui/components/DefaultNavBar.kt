/*
 * Provides the labelled-view interface and a vertical navigation bar that lists such views and
 * marks the selected one. The bar reports clicks through a callback and holds no selection itself.
 */
package com.pelrevia.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.gabrieldrn.carbon.foundation.color.WhiteTheme
import com.pelrevia.ui.theme.spacing

/**
 * A view that a [DefaultNavBar] lists under its label.
 */
interface NavBarView {
    val label: String
}

/**
 * A column of [views]; the selected one is bold on a highlighted background.
 */
@Composable
fun <T : NavBarView> DefaultNavBar(modifier: Modifier, views: List<T>, selectedView: T, onViewSelected: (T) -> Unit) {
    Column(modifier) {
        // Selection is by equality with selectedView, so with enum views at most one entry is
        // marked.
        views.forEach { view ->
            Text(
                view.label,
                fontWeight = if (view == selectedView) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.fillMaxWidth()
                    .background(if (view == selectedView) WhiteTheme.layerSelected01 else Color.Transparent)
                    .clickable { onViewSelected(view) }
                    .padding(MaterialTheme.spacing.small),
            )
        }
    }
}
