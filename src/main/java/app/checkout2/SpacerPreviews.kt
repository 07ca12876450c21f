/*
 * Holds preview content for checkout lists. It has two identical 12 dp horizontal spacers usable
 * as LazyItemScope items, and two calls to renderBasketThumbnails, each with a 250 SEK grand total
 * and three thumbnails.
 */
package app.checkout2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.basket2.Price
import app.checkout.state.BasketItemThumbnail
import java.math.BigDecimal

internal object SpacerPreviews {
    /**
     * The LazyItemScope receiver lets these be passed where a lazy list item content lambda is
     * expected.
     */
    val spacerItemOne: @Composable() (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.width(12.dp))
    }
    val spacerItemTwo: @Composable() (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.width(12.dp))
    }

    val DeliveryPreviewPlain: @Composable() (() -> Unit) = {
        renderBasketThumbnails(
            grandTotal = Price(BigDecimal.valueOf(250), "SEK"),
            basketItemThumbnails =
            listOf(
                BasketItemThumbnail("", false),
                BasketItemThumbnail("", false),
                BasketItemThumbnail("", false)
            ),
        )
    }
    /**
     * Same as the plain preview, except that the second and third thumbnails set their boolean
     * flag to true, so both states can be compared.
     */
    val DeliveryPreviewHighlighted: @Composable() (() -> Unit) = {
        renderBasketThumbnails(
            grandTotal = Price(BigDecimal.valueOf(250), "SEK"),
            basketItemThumbnails =
            listOf(
                BasketItemThumbnail("", false),
                BasketItemThumbnail("", true),
                BasketItemThumbnail("", true)
            ),
        )
    }
}
