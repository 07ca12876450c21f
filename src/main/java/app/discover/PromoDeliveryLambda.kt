/*
 * Renders a TitledImageHeader with fixed English delivery text over the collection promo drawable.
 * Through PromoLambdas.promoLambda, it places the HeroBannerLambda store button as the header's
 * content.
 */
package app.discover

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.hm.monki.monkispace.R

class PromoDeliveryLambda : @Composable () -> Unit {
    @Composable override fun invoke() {
        TitledImageHeader(
            title = "For Home delivery or pick-up in-store",
            subtitle = "Please shop from Example Street 12, Sampletown.",
            backgroundImageId = painterResource(R.drawable.sl_discover_promo_collection),
            content = PromoLambdas.promoLambda,
        )
    }

    companion object {
        val instance: @Composable () -> Unit = PromoDeliveryLambda()
    }
}
