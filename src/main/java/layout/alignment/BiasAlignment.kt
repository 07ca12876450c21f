/*
 * Computes where content of a given size sits inside a space from a horizontal and a vertical
 * bias, where -1, 0 and 1 mean start, center and end, and mirrors the horizontal bias for
 * right-to-left layout.
 */
package layout.alignment

import androidx.compose.ui.unit.LayoutDirection
import app.bindings.SdkHelpers
import k3.j_2

data class BiasAlignment(
    public val horizontalBias: Float,
    public val verticalBias: Float,
) : Alignment {
    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        // The width comes from the upper 32 bits of the packed value; with width 20 in space 100,
        // centerX is 40, so bias -1, 0 and 1 give x of 0, 40 and 80.
        val centerX = ((space shr 32).toInt() - (size shr 32).toInt()) / 2f

        val centerY = (j_2.b(space) - j_2.b(size)).toFloat() / 2f

        val resolvedHorizontalBias =
            if (layoutDirection == LayoutDirection.Ltr) horizontalBias else -1 * horizontalBias

        val x = centerX * (1 + resolvedHorizontalBias)
        val y = centerY * (1 + verticalBias)
        return SdkHelpers.packIntPair(SdkHelpers.roundFloatToInt(x), SdkHelpers.roundFloatToInt(y))
    }

    data class Horizontal(val bias: Float) : Alignment.HorizontalAlignment {
        override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
            val centerX = (space - size).toFloat() / 2f
            val resolvedBias = if (layoutDirection == LayoutDirection.Ltr) bias else -1 * bias

            return SdkHelpers.roundFloatToInt(centerX * (1 + resolvedBias))
        }
    }

    data class Vertical(val bias: Float) : Alignment.VerticalAlignment {
        override fun align(size: Int, space: Int): Int {
            val centerY = (space - size).toFloat() / 2f

            return SdkHelpers.roundFloatToInt(centerY * (1 + bias))
        }
    }
}
