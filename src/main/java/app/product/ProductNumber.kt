/*
 * Two small text rows of the product details, both in the small paragraph style with 20dp side
 * padding; the number uses the tertiary text colour with 8dp above and below, the description the
 * primary colour with 8dp above only.
 */
package app.product

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

/** The article number under the details accordion. */
@Composable
internal fun ProductNumber(productNumber: String) {
    Text(productNumber, Modifier.padding(horizontal = 20.dp, vertical = 8.dp), LocalSlColors.current.textTertiary, style = LocalTypography.current.pSmall)
}

/** The composition text of the details accordion. */
@Composable
internal fun ProductDescription(productDescription: String) {
    Text(productDescription, Modifier.padding(horizontal = 20.dp).padding(top = 8.dp), LocalSlColors.current.textPrimary, style = LocalTypography.current.pSmall)
}
