// A small stand-in for the Carbon design-system library, written for this program.
// It draws buttons with Compose foundation and material only.
package com.gabrieldrn.carbon.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val DisabledBackground = Color(0xFFC6C6C6)
private val DisabledContent = Color(0xFF8D8D8D)
private val Blue = Color(0xFF0F62FE)

/** The look of a button: its background, its label colour and, for some, a border. */
enum class ButtonType(
    internal val background: Color,
    internal val content: Color,
    internal val border: Color?,
) {
    Primary(Blue, Color.White, null),
    Secondary(Color(0xFF393939), Color.White, null),
    Tertiary(Color.White, Blue, Blue),
    Ghost(Color.Transparent, Blue, null),
    PrimaryDanger(Color(0xFFDA1E28), Color.White, null),
}

/** The height and padding of a button. [Medium] is the default. */
enum class ButtonSize(
    internal val minHeight: Dp,
    internal val horizontalPadding: Dp,
    internal val verticalPadding: Dp,
) {
    Small(32.dp, 12.dp, 6.dp),
    Medium(40.dp, 16.dp, 10.dp),
}

/** Shared frame of both buttons: colours, border, click handling and the gap to the next one. */
private fun Modifier.buttonFrame(
    type: ButtonType,
    enabled: Boolean,
    minHeight: Dp,
    onClick: () -> Unit,
): Modifier {
    val background = if (enabled) type.background else DisabledBackground
    val border = type.border
    val spaced = this.padding(end = 1.dp)
    val bordered = if (border != null && enabled) spaced.border(1.dp, border) else spaced
    return bordered
        .defaultMinSize(minHeight = minHeight)
        .background(background)
        .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
}

/** A rectangular button showing [label]. */
@Composable
fun Button(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: ButtonType = ButtonType.Primary,
    size: ButtonSize = ButtonSize.Medium,
    isEnabled: Boolean = true,
) {
    Box(
        modifier = modifier
            .buttonFrame(type, isEnabled, size.minHeight, onClick)
            .padding(horizontal = size.horizontalPadding, vertical = size.verticalPadding),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(label, color = if (isEnabled) type.content else DisabledContent)
    }
}

/** A button showing [icon] at the painter's own size and [label] beside it, both in the type's content colour. */
@Composable
fun IconButton(
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonType: ButtonType = ButtonType.Primary,
    enabled: Boolean = true,
    label: String = "",
) {
    val content = if (enabled) buttonType.content else DisabledContent
    Row(
        modifier = modifier
            .buttonFrame(buttonType, enabled, 40.dp, onClick)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = icon, contentDescription = null, tint = content)
        if (label.isNotEmpty()) Text(label, Modifier.padding(start = 4.dp), color = content)
    }
}
