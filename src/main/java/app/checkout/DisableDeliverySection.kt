/*
 * Clears the delivery loading flag. A null delivery state stays null.
 */
package app.checkout

import app.checkout.state.ViewState

internal object DisableDeliverySection : (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState = state.copy(
        deliveryState = state.deliveryState?.copy(isLoading = false)
    )
}
