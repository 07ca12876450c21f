/*
 * Renders a TitledImageHeader with a fixed English title and subtitle over the collection promo
 * drawable. The companion holds one shared instance for callers that want a no-argument
 * composable.
 */
package app.discover

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.hm.monki.monkispace.R

class CollectionPromoLambda : @Composable () -> Unit {
    @Composable override fun invoke() {
        TitledImageHeader(
            title = "Shop or pickup from our store assortment at Example Street 12",
            subtitle = "Browse and shop from our store assortment.",
            backgroundImageId = painterResource(R.drawable.sl_discover_promo_collection),
        )
    }

    companion object {
        val instance: @Composable () -> Unit = CollectionPromoLambda()
    }
}
