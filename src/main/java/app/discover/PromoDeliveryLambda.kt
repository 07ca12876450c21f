package app.discover

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.hm.monki.monkispace.R
import kotlin.jvm.internal.Lambda

/**
 * Same layout as the collection header, but with the shared default-store button as its hero slot.
 */
class PromoDeliveryLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        TitledImageHeader(
            title = "For Home delivery or pick-up in-store",
            subtitle = "Please shop from Example Street 12, Sampletown.",
            icon = painterResource(R.drawable.sl_discover_promo_collection),
            heroSlot = PromoLambdas.promoLambda,
        )
    }

    companion object {
        val instance: Function2<Composer, Int, Unit> = PromoDeliveryLambda()
    }
}
