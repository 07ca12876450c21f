/*
 * Collects shared hero slot instances: an empty hero, and the store-button banner that
 * PromoDeliveryLambda places in its header.
 */
package app.discover

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object PromoLambdas {
    val heroLambda: Function3<ColumnScope, Composer, Int, Unit> = EmptyHeroLambda.instance
    val promoLambda: @Composable (ColumnScope) -> Unit = HeroBannerLambda.instance
}
