/*
 * Draws a string resource as a full-width, centered label in labelLarge style and the primary text
 * color. The text first goes through applyTextCase.
 */
package app.orders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.common.applyTextCase
import app.theme.SlLocals

class StringTextRenderer(val resId: Int) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxWidth(1F)
        val labelLarge: TextStyle = SlLocals.LocalTypography.current.labelLarge
        // stringResource throws if resId is not a valid string resource. The case change uses
        // labelLarge, the same style that draws the text.
        val orderNoKey =stringResource(resId).applyTextCase(SlLocals.LocalTypography.current.labelLarge)
        Text(
            orderNoKey,
            color = SlLocals.LocalSlColors.current.textPrimary,
            style = labelLarge,
            modifier = modifier,
            textAlign = TextAlign.Center
        )
    }
}
