/*
 * Shows a price in a row. When a lower discounted price exists, the discounted price appears first
 * in the discount colour, followed by the original price struck through. Colours come from
 * LocalSlColors.
 */
package app.cart.quantity

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.basket2.Price
import app.theme.SlLocals.LocalSlColors

@Composable
fun priceRow(
    originalPrice: Price,
    discountedPrice: Price?,
    style: TextStyle,
    spacing: Float = 8f,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier) {
        // Relies on Price being comparable. If the discount is null, equal or higher, only the
        // original is shown; for example, a discount of 20 against an original of 20 shows just
        // 20.
        if (discountedPrice != null && discountedPrice < originalPrice) {
            Text(
                text = discountedPrice.formatAmount(includeCurrencySymbol = true),
                color = LocalSlColors.current.textDiscount,
                style = style
            )
            Spacer(Modifier.width(spacing.dp))
            // merge keeps the caller's style and only adds the strikethrough.
            Text(
                text = originalPrice.formatAmount(includeCurrencySymbol = true),
                color = LocalSlColors.current.textPrimary,
                style = style.merge(
                    TextStyle(
                        textDecoration = TextDecoration.LineThrough
                    )
                )
            )
        } else {
            Text(
                text = originalPrice.formatAmount(includeCurrencySymbol = true),
                color = LocalSlColors.current.textPrimary,
                style = style
            )
        }
    }
}
