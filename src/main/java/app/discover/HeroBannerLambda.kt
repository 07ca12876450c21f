/*
 * Shows a SelectStoreButton for a default-constructed PromotedStore in the negative text color,
 * with clicks going to the no-op handler. PromoDeliveryLambda uses it through
 * PromoLambdas.promoLambda.
 */
package app.discover

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.config.PromotedStore
import app.theme.SlLocals
import ui.button.SelectStoreButton

class HeroBannerLambda : @Composable (ColumnScope) -> Unit {
    @Composable override fun invoke(p1: ColumnScope) {
        SelectStoreButton(
            onClick = NoOpOnClickLambda.instance,
            promotedStore = PromotedStore(),
            textColor = SlLocals.LocalSlColors.current.textNegative,
        )
    }

    companion object {
        val instance: @Composable (ColumnScope) -> Unit = HeroBannerLambda()
    }
}
