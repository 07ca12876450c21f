package app.discover

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.hm.monki.monkispace.R
import kotlin.jvm.internal.Lambda

/**
 * Header with fixed English text and the resell image. It reads no state and passes no hero slot.
 */
class ResellPromoLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        TitledImageHeader(
            title = "Browse and shop from our unique second hand assortment below",
            subtitle = "Choose between home delivery or pickup from store.",
            icon = painterResource(R.drawable.sl_discover_promo_resell),
        )
    }

    companion object {
        /**
         * One shared instance is enough because the class holds no state.
         */
        val instance: Function2<Composer, Int, Unit> = ResellPromoLambda()
    }
}
