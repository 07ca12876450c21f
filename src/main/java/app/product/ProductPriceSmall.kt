/*
 * Draws a small price badge from LabelData, showing its text and text colour in the small
 * product-price style over its background colour.
 */
package app.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SlLocals

object ProductPriceSmall {

    @Composable
    fun priceSmall(data: LabelData) {
        // Background is set before padding, so the 4dp inset on every side is filled with the
        // label's background colour.
        Text(
            text = data.text,
            color = data.textColor,
            style = SlLocals.LocalTypography.current.productPriceSmall,
            modifier = Modifier
                .background(
                    color = data.backgroundColor,
                )
                .padding(
                    horizontal = 4f.dp,
                    vertical = 4f.dp,
                ),
        )
    }
}
