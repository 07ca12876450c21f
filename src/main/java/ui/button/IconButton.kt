/*
 * Draws a circular icon button: a Material icon button clipped to a circle, holding a 24dp
 * circular disc with the tinted icon on top. Colors default to the app theme's locals, and enabled
 * both blocks clicks and swaps the tint to the disabled color.
 */
package ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton as MaterialIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.SlLocals.LocalSlColors

@Composable
internal fun IconButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    contentDescription: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    iconColor: Color = LocalSlColors.current.textPrimary,
    disabledIconColor: Color = LocalSlColors.current.textDisabled,
    backgroundColor: Color = LocalSlColors.current.surfacePrimary.copy(alpha = 0.8f)
) {
    // Only the icon tint reacts to enabled; the background disc keeps backgroundColor in both
    // states.
    val tint = if (enabled) iconColor else disabledIconColor

    MaterialIconButton(
        onClick = { onClick() },
        modifier = modifier.clip(CircleShape),
        enabled = enabled
    ) {
        // The disc stays 24dp whatever size the modifier gives the outer button, so a larger
        // button shows a margin around it.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                tint = tint
            )
        }
    }
}
