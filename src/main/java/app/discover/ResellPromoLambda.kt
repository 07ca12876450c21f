/*
 * Renders a TitledImageHeader with fixed English second-hand shopping text over the resell promo
 * drawable as background, shared through a single companion instance.
 */
package app.discover

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.hm.monki.monkispace.R

class ResellPromoLambda : @Composable () -> Unit {
    @Composable override fun invoke() {
        TitledImageHeader(
            title = "Browse and shop from our unique second hand assortment below",
            subtitle = "Choose between home delivery or pickup from store.",
            backgroundImageId = painterResource(R.drawable.sl_discover_promo_resell),
        )
    }

    companion object {
        val instance: @Composable () -> Unit = ResellPromoLambda()
    }
}
