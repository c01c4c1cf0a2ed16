/*
 * Draws a black horizontal bar with one clickable entry for each Screen whose navItem flag is set,
 * in the order of Screen.entries. Tapping an entry stores its position in remembered local state
 * and then asks the Navigator to go to the route given by that screen's name. The selection
 * changes only through these taps and starts at 0, so the first listed entry shows in bold until
 * another one is tapped.
 */
package com.pelrevia.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelrevia.ui.theme.fontSize
import com.pelrevia.ui.theme.spacing
import moe.tlaster.precompose.navigation.Navigator

@Composable
fun NavigationBar(navigator: Navigator) {
    // This indexes the filtered list, not Screen.entries; it survives recomposition but goes back
    // to 0 if the bar leaves the composition.
    var selectedIndex by remember { mutableStateOf(0) }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(Color.Black),
    ) {
        // Indices are counted after filtering, so for entries A (nav), B (not nav) and C (nav), C
        // gets index 1.
        Screen.entries.filter { it.navItem }.forEachIndexed { index, screen ->
            val onClick = remember(index, navigator, screen) {
                {
                    // The selection is set before navigating, and the lambda is remembered per
                    // index, navigator and screen, so the clickable keeps the same instance across
                    // recompositions.
                    selectedIndex = index
                    navigator.navigate(screen.name)
                }
            }

            // Because the outer row sizes its height with IntrinsicSize.Min, fillMaxHeight
            // stretches every entry, including its click area, to the tallest entry's height.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable(onClick = onClick)
                    .width(IntrinsicSize.Max)
                    .padding(start = MaterialTheme.spacing.small),
            ) {
                // Copied into a local so the null check below smart-casts it for the painter call.
                val imgResource = screen.imgResource

                // Entries without an image show only their label.
                if (imgResource != null) {
                    val painter = painterResource(resourcePath = imgResource)
                    // The null description marks the icon as decorative, since the label next to
                    // it carries the text.
                    Icon(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color.White,
                    )
                }

                Text(
                    text = screen.label,
                    modifier = Modifier
                        .padding(
                            start = MaterialTheme.spacing.smaller,
                            top = MaterialTheme.spacing.small,
                            end = MaterialTheme.spacing.small,
                            bottom = MaterialTheme.spacing.small
                        ),
                    color = Color.White,
                    fontWeight = if (selectedIndex == index) {
                        // Only the entry at the last tapped position is bold.
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    },
                    fontSize = MaterialTheme.fontSize.default,
                )
            }
        }
    }
}
