/*
 * Reducer that sets the delivery state's express delivery current price to the given price; a null
 * delivery state stays null.
 */
package app.checkout

import app.basket2.Price
import app.checkout.state.ViewState

internal class ApplyAddressDetailsState(
    private val address: Price?
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState) =
        state.copy(
            deliveryState = state.deliveryState
                ?.copy(expressDeliveryCurrentPrice = address)
        )
}
