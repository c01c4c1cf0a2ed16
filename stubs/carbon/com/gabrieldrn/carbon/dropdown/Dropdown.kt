// A small stand-in for the Carbon design-system library, written for this program.
// It draws a dropdown field with Compose foundation and a material DropdownMenu.
package com.gabrieldrn.carbon.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gabrieldrn.carbon.dropdown.base.DropdownOption
import com.gabrieldrn.carbon.foundation.color.WhiteTheme

private val BorderColor = Color(0xFF8D8D8D)
private val PlaceholderColor = Color(0xFF6F6F6F)

/**
 * A field showing the selected option (or [placeholder] when none is selected). Clicking it opens
 * a menu listing every option; choosing one calls [onOptionSelected] with its key.
 */
@Composable
fun <K : Any> Dropdown(
    label: String,
    options: Map<K, DropdownOption>,
    selectedOption: K?,
    onOptionSelected: (K) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
) {
    var expanded by remember { mutableStateOf(false) }
    val selectedText = selectedOption?.let { options[it]?.value }

    Column(modifier = modifier) {
        if (label.isNotBlank()) {
            Text(label, fontSize = 12.sp, modifier = Modifier.padding(bottom = 4.dp))
        }
        Box {
            // This stub always draws the field on the white theme's layer colour with black or
            // grey text, whatever Carbon theme surrounds it, whereas the library's dropdown takes
            // its colours from the current Carbon theme.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(WhiteTheme.layer01)
                    .clickable(role = Role.DropdownList) { expanded = true },
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 39.dp)
                        .padding(start = 16.dp, end = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        selectedText ?: placeholder,
                        color = if (selectedText != null) Color.Black else PlaceholderColor,
                        maxLines = 1,
                        modifier = Modifier.weight(1f),
                    )
                    Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(BorderColor),
                )
            }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                options.forEach { (key, option) ->
                    DropdownMenuItem(
                        onClick = {
                            expanded = false
                            onOptionSelected(key)
                        },
                    ) {
                        Text(option.value)
                    }
                }
            }
        }
    }
}
