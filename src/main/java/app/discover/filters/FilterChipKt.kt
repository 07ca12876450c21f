/*
 * Renders a FilterChipItem through tabChip, resolving the item's colour lambdas during
 * composition. The caller's modifier is extended with a click handler that forwards to the item's
 * onClick.
 */
package app.discover.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import model.parseColor
import app.cart.quantity.tabChip
import app.theme.SlLocals.LocalTypography

@Composable
fun FilterChip(type: FilterChipItem, modifier: Modifier = Modifier) {
    tabChip(
        text = type.name,
        textColor = type.textColor(),
        backgroundColor = type.backgroundColor(),
        borderColor = type.iconColor(),
        modifier = modifier.clickable { type.onClick() },
        style = LocalTypography.current.btnLabelFilterChip,
        // Small colour swatch built from the filter value's colour string
        leading = type.description?.let {
            // Draws a 12dp circle filled with the colour parsed from the description string.
            @Composable {
                Box(
                    modifier = Modifier
                        .size(12.dp)
                        .clip(CircleShape)
                        .background(color = it.parseColor())
                )
            }
        },
        trailing = type.trailingContent?.let { content -> @Composable { content() } },
    )
}
