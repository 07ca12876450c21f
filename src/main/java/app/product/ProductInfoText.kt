/*
 * Draws product labels as padded text on a coloured background, with the colours taken from
 * LabelData. showInfo is a one-line, ellipsised variant that passes its modifier and data to
 * showTagLarge and uses the extra-small paragraph style.
 */
package app.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import app.theme.SlLocals.LocalTypography

@Composable
fun showInfo(
    modifier: Modifier = Modifier,
    data: LabelData
) {
    // Forcing maxLines to 1 with Ellipsis means long info text is cut with an ellipsis rather than
    // wrapping.
    showTagLarge(
        modifier,
        data,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = LocalTypography.current.pExtraSmall
    )
}

@Composable
fun showTagLarge(
    modifier: Modifier = Modifier,
    data: LabelData,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = LocalTypography.current.productTagLarge
) {
    // The text case is applied from the same style used for rendering. Background is set before
    // padding, so the 6dp by 4dp padding is filled with the label colour.
    Text(
        text = data.text.applyTextCase(style),
        modifier = modifier
            .background(data.backgroundColor)
            .padding(horizontal = 6.dp, vertical = 4.dp),
        color = data.textColor,
        overflow = overflow,
        maxLines = maxLines,
        style = style
    )
}
