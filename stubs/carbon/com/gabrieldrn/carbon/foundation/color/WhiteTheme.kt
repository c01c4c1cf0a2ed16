// A small stand-in for the Carbon design-system library, written for this program.
// It holds only the theme colours the program uses.
package com.gabrieldrn.carbon.foundation.color

import androidx.compose.ui.graphics.Color

/**
 * Colours of the light theme. The layer and border colours are light greys, so black text stays
 * readable on each of them; [focus] is a clear blue.
 */
object WhiteTheme {
    val borderSubtle00: Color = Color(0xFFE0E0E0)
    val focus: Color = Color(0xFF0F62FE)
    val layer01: Color = Color(0xFFF4F4F4)
    val layerAccent01: Color = Color(0xFFE0E0E0)
    val layerSelected01: Color = Color(0xFFE0E0E0)
}
