/*
 * Reducer that sets the delivery checkout type to the given fulfillment type.
 */
package app.checkout

import app.checkout.model.FulfillmentType
import app.checkout.state.DeliveryState
import app.checkout.state.ViewState

internal class UpdateFormFieldState(
    private val value: FulfillmentType
) : (ViewState) -> ViewState {

    /**
     * If no delivery state exists yet, one is created that holds only this checkout type, so the
     * result never has a null delivery state.
     */
    override fun invoke(state: ViewState) =
        state.copy(
            deliveryState = state.deliveryState?.copy(checkoutType = value)
                ?: DeliveryState(checkoutType = value)
        )
}
