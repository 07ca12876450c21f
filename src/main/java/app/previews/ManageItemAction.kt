/*
 * Bundles a label, an icon painter and a click callback into one action value.
 */
package app.previews

import androidx.compose.ui.graphics.painter.Painter

data class ManageItemAction(val text: String, val painter: Painter, val onClick: () -> Unit)
