/*
 * Holds the sizes, spacing and shape used to draw the color selector's indicators, dividers and
 * loading placeholders.
 */
package app.productdetails

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

internal data class ColorSelectorData(
    val colorIndicatorHeight: Dp,
    val colorIndicatorWidth: Dp,
    val padding: Dp,
    val spacing: Dp,
    val dividerHeight: Dp,
    val dividerWidth: Dp,
    val shape: Shape,
)
