/*
 * Shows one price as large primary-colour text, formatted by toDiscountFormattedString.
 */
package app.product

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.SlLocals
import format.toDiscountFormattedString

@Composable
fun ProductPrice(price: Double) {
    Text(price.toDiscountFormattedString(), style = SlLocals.LocalTypography.current.productPriceLarge, color = SlLocals.LocalSlColors.current.textPrimary)
}
