/*
 * Holds payment summary state; defaults start loading, with the action button disabled, prices
 * unset and the terms box unchecked.
 */
package app.checkout.state

import app.basket2.Price
import ui.button.LoadingState

data class PaymentSummaryState(
    val actionButtonState: LoadingState = LoadingState.Disabled,
    val totalCharge: Price? = null,
    val subTotal: Price? = null,
    val totalTaxes: Price? = null,
    val vatIncludedInPrice: Boolean? = null,
    val termsAndConditionsCheckBox: Boolean = false,
    val showOrderDetails: Boolean = false,
    val isLoading: Boolean = true
)
