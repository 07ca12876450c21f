package app.discover

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.hm.monki.monkispace.R
import kotlin.jvm.internal.Lambda

/**
 * Header with fixed English text and the collection image. It reads no state and passes no hero
 * slot.
 */
class CollectionPromoLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        TitledImageHeader(
            title = "Shop or pickup from our store assortment at Example Street 12",
            subtitle = "Browse and shop from our store assortment.",
            icon = painterResource(R.drawable.sl_discover_promo_collection),
        )
    }

    companion object {
        /**
         * One shared instance is enough because the class holds no state.
         */
        val instance: Function2<Composer, Int, Unit> = CollectionPromoLambda()
    }
}
