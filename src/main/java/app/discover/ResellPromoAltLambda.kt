/*
 * Renders the resell TitledImageHeader in raw (Composer, Int) form. It passes the resell drawable
 * as an icon, where ResellPromoLambda passes it as a background image.
 */
package app.discover

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.hm.monki.monkispace.R
import kotlin.jvm.internal.Lambda

class ResellPromoAltLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        TitledImageHeader(
            title = "Browse and shop from our unique second hand assortment below",
            subtitle = "Choose between home delivery or pickup from store.",
            icon = painterResource(R.drawable.sl_discover_promo_resell),
        )
    }

    companion object {
        val instance: Function2<Composer, Int, Unit> = ResellPromoAltLambda()
    }
}
