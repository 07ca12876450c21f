/*
 * Renders the product toaster body: an upper area that shows either a basket progress animation
 * with a bag discount label or the product card, above the shared toaster layout. showProgress
 * picks the branch, and animateContentSize smooths the size change when it flips. A caller that
 * passes showProgress true must also put progressBarChange in the state.
 */
package app.product.toaster

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket2.BasketProgressBarData
import app.previews.ProductCard
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterEvent
import com.dralavia.sdk.internal.ui.product.toaster.ToasterLayout
import format.toDiscountFormattedString

@Composable
fun ProductToasterContent(
    state: ViewState,
    onEvent: (ProductToasterEvent) -> Unit,
    showProgress: Boolean,
    onProgressAnimationEnd: () -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        Column(Modifier.animateContentSize()) {
            if (showProgress) {
                // This throws NullPointerException if progressBarChange is null while showProgress
                // is true.
                val data = state.progressBarChange!!
                // Copies the change field by field, with lightColor fixed to false.
                val progressData = BasketProgressBarData(
                    levelTo = data.levelTo,
                    levelFrom = data.levelFrom,
                    progressTo = data.progressTo,
                    progressFrom = data.progressFrom,
                    lightColor = false,
                    maxLevel = data.maxLevel
                )
                // The animation's end, after the fade-out, is reported through
                // onProgressAnimationEnd.
                BasketProgressBar(progressData, { onProgressAnimationEnd() })

                // The label is the localized bag discount text, a space, then the discount
                // converted to Double and formatted.
                Text(
                    text = "${stringResource(R.string.sl_basket_bagDiscount_label)} ${data.discount.toDouble().toDiscountFormattedString()}",
                    modifier = Modifier
                        .padding(start = 56.dp)
                        .background(LocalSlColors.current.surfacePrimary)
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                    style = LocalTypography.current.productMarkerSmall
                )
            } else {
                // Without progress, the card shows the product at its discounted price.
                ProductCard(state.product, price = state.productDiscountPrice)
            }
        }
        // ToasterLayout sits outside the animated column, so it stays below both branches; it also
        // receives showProgress.
        ToasterLayout(state, onEvent, showProgress)
    }
}
