/*
 * Holds one immutable snapshot of the product toaster's display state, plus one derived flag
 * saying whether the basket progress bar moves upward.
 */
package app.product.toaster

import app.basket2.Price
import app.checkout.model.FulfillmentMethod
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.basket.BasketProgressBarChange
import ui.button.LoadingState

data class ViewState(
    val product: Product,
    val barcode: ProcessedBarcode?,
    val velnoRo: Boolean,
    val shoppingMode: FulfillmentMethod,
    val basketButtonState: LoadingState,
    val basketButtonMode: BasketAction,
    val progressBarChange: BasketProgressBarChange?,
    val productDiscountPrice: Price?
) {
    // True when the bar starts below its target value; a missing start value counts as 0
    val isProgressing = progressBarChange?.let {
        // Elvis binds tighter than <, so from null to 0.4 gives true, and from 0.5 to 0.5 gives
        // false.
        progressBarChange.progressFrom ?: 0F < progressBarChange.progressTo
    } ?: false
}
