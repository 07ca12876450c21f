/*
 * Closed set of three trailing variants: an icon painter, a toggle carrying its checked state and
 * change callback, or a chevron.
 */
package app.previews

import androidx.compose.ui.graphics.painter.Painter

sealed interface ItemTrailing {
    data class IconTrailing(val painter: Painter) : ItemTrailing
    data class ToggleTrailing(val checked: Boolean, val onCheckedChange: (Boolean) -> Unit) : ItemTrailing
    data object ChevronTrailing : ItemTrailing {
        override fun toString(): String = "Chevron"
    }
}
