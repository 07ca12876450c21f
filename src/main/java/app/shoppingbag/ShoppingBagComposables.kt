/*
 * Compose pieces for the shopping bag: a close icon tinted with the theme's primary text colour,
 * and a fixed-price rendering of the bag content that is not in a loading state.
 */
package app.shoppingbag

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.basket2.Price
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import java.math.BigDecimal

@Composable
fun CloseIconContent() {
    Icon(
        painter = painterResource(R.drawable.sl_ic_close),
        contentDescription = "Close",
        tint = SlLocals.LocalSlColors.current.textPrimary,
    )
}
@Composable
private fun TotalPriceContent() {
    // Building the BigDecimal from the string gives exactly 0.05 rather than the double's binary
    // approximation.
    ShoppingBagContent(
        PriceState(totalPriceLoading = false,
            totalPriceState = Price(amount = BigDecimal(0.05.toString()), currency = "USD")))
}
