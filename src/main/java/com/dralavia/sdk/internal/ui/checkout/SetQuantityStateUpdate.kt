/*
 * Copies the save-address checkbox value from the action into the delivery state. A null delivery
 * state stays null.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.checkout.SaveAddressChecked
import app.checkout.state.ViewState

internal class SetQuantityStateUpdate(private val action: SaveAddressChecked) :
    (ViewState) -> ViewState {
    override fun invoke(viewState: ViewState): ViewState {
        val deliveryState = viewState.deliveryState?.copy(isSaveAddressChecked = action.isChecked)

        return viewState.copy(deliveryState = deliveryState)
    }
}
