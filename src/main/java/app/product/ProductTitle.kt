/*
 * Draws a product title as Material Text, taking its case, style and colors from the theme locals.
 */
package app.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import app.common.applyTextCase

@Composable
fun ProductTitle(
    modifier: Modifier = Modifier,
    text: String
) {
    // The caller's modifier comes first, so any outer padding sits outside the primary-colored
    // background with its 6dp by 4dp inset.
    Text(
        text = text.applyTextCase(SlLocals.LocalTypography.current.productTitleMedium),
        modifier = modifier.background(SlLocals.LocalSlColors.current.surfacePrimary).padding(horizontal = 6.dp, vertical = 4.dp),
        color = SlLocals.LocalSlColors.current.textPrimary,
        style = SlLocals.LocalTypography.current.productTitleMedium
    )
}
