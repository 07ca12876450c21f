/*
 * Draws a product tag badge from LabelData. Its text is case-converted to match the large
 * product-tag style before it is shown on the label's background colour.
 */
package app.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import app.theme.SlLocals

object ProductTagLabel {

    @Composable
    fun tagLabel(data: LabelData) {
        // Unlike the small price badge, this label adjusts the text case and uses 6dp horizontal
        // by 4dp vertical padding inside the background colour.
        Text(
            text = data.text.applyTextCase(SlLocals.LocalTypography.current.productTagLarge),
            color = data.textColor,
            style = SlLocals.LocalTypography.current.productTagLarge,
            modifier = Modifier
                .background(
                    color = data.backgroundColor,
                )
                .padding(
                    horizontal = 6.dp,
                    vertical = 4.dp,
                ),
        )
    }
}
