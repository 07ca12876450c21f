/*
 * Draws a one-line label chip: the caller's modifier comes first, then a background fill and a 1dp
 * rectangular border, so any padding in that modifier lies outside the fill. The default style and
 * border color are read from the theme locals at call time. Optional leading and trailing slots
 * change the horizontal spacing around the text.
 */
package app.cart.quantity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.common.applyTextCase
import app.theme.SlLocals

/**
 * A styled label rendered with a background and a bordered (rectangle-shaped) container.
 */
@Composable
fun tabChip(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    style: TextStyle = SlLocals.LocalTypography.current.btnLabelTabChip,
    borderColor: Color = SlLocals.LocalSlColors.current.textPrimary,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) = Box(
    modifier=modifier.background(backgroundColor)
        .border(1.dp, borderColor, RectangleShape)
    ,
    contentAlignment = Alignment.TopStart
) {
    // The Row pads only vertically, and the horizontal spacing comes from the spacers below so
    // each side can differ.
    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a leading slot the chip gets 8dp before it and 4dp before the text, and without one
        // it gets a plain 12dp.
        if(leading!=null) {
            Spacer(Modifier.width(8.dp))
            leading()
            Spacer(Modifier.width(4.dp))
        } else {
            Spacer(Modifier.width(12.dp))
        }
        // maxLines = 1 keeps the chip one line high, and the text case follows the same style that
        // draws it.
        Text(
            text.applyTextCase(style),
            color = textColor,
            maxLines = 1,
            style = style
        )
        // With both slots absent the text has 12dp on each side, and with both present the layout
        // is 8dp, leading, 4dp, text, 4dp, trailing, 4dp.
        if(trailing!=null) {
            Spacer(Modifier.width(4.dp))
            trailing()
            Spacer(Modifier.width(4.dp))
        } else {
            Spacer(Modifier.width(12.dp))
        }
    }
}
