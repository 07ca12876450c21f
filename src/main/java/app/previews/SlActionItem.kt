/*
 * Draws one action row: the title text takes all free width, and a trailing element picked by the
 * ItemTrailing variant sits at the end; the row reacts to taps only when onClick is given.
 */
package app.previews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

/**
 * Stateless action row with toggle/chevron/custom icon support.
 */
@Composable
internal fun renderActionItem(actionType: ItemTrailing, text: String, onClick: (() -> Unit)? = null) {
    // Without a handler no clickable modifier is added, so the row shows no tap feedback and
    // ignores taps.
    val finalModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Row(
        modifier = finalModifier.padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val textPrimary = LocalSlColors.current.textPrimary
        val typography = LocalTypography.current
        // The same paragraph style is passed to applyTextCase and used to draw the text below.
        val title =
            text.applyTextCase(typography.p)

        // weight(1f) gives the text all width left over after the trailing element, which pushes
        // that element to the row's end.
        Text(
            text = title,
            modifier = Modifier.weight(1f).padding(vertical = 10.dp),
            color = textPrimary,
            style = typography.p
        )
        when (actionType) {
            is ItemTrailing.ToggleTrailing -> {
                // The switch only shows actionType.checked and reports taps through
                // onCheckedChange, so the caller must update checked for it to move.
                Switch(
                    checked = actionType.checked,
                    onCheckedChange = actionType.onCheckedChange
                )
            }

            ItemTrailing.ChevronTrailing -> {
                Icon(Icons.Filled.KeyboardArrowRight, null)
            }

            is ItemTrailing.IconTrailing -> {
                Icon(actionType.painter, null)
            }

            else -> {}
        }
    }
}
