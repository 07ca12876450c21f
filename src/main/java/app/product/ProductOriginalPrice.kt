/*
 * Shows a product's original price beside an optional current price in a padded block filled with
 * the theme's primary surface colour. Both prices go unchanged to priceRow, which lays them out in
 * the large product-price style.
 */
package app.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.basket2.Price
import app.cart.quantity.priceRow
import app.theme.SlLocals

object ProductOriginalPrice {

    @Composable
    fun originalPrice(
        originalPrice: Price,
        price: Price?,
    ) {
        // Background comes before padding, so the 6dp by 4dp inset is filled with the surface
        // colour.
        Box(
            modifier = Modifier
                .background(
                    color = SlLocals.LocalSlColors.current.surfacePrimary,
                )
                .padding(
                    horizontal = 6.dp,
                    vertical = 4.dp,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            priceRow(
                originalPrice,
                price,
                style = SlLocals.LocalTypography.current.productPriceLarge,
            )
        }
    }
}
