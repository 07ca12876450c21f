package app.product

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.SlLocals

@Composable
fun ProductPrice(price: Double) {
    Text("$price", style = SlLocals.LocalTypography.current.productPriceLarge, color = SlLocals.LocalSlColors.current.textPrimary)
}
