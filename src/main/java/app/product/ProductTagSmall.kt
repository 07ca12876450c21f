/*
 * Draws a compact product tag: LabelData text on its background colour, with 4dp by 2dp padding
 * inside the coloured area. By default the text may wrap without limit and clips on overflow.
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
fun showTagSmall(
    modifier: Modifier = Modifier,
    data: LabelData,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = LocalTypography.current.productTagSmall
) {
    // The text case always comes from the productTagSmall typography, even when a different style
    // is passed in for rendering.
    Text(
        text = data.text.applyTextCase(LocalTypography.current.productTagSmall),
        modifier = modifier
            .background(data.backgroundColor)
            .padding(horizontal = 4.dp, vertical = 2.dp),
        color = data.textColor,
        overflow = overflow,
        maxLines = maxLines,
        style = style
    )
}
