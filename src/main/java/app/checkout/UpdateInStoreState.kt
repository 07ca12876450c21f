/*
 * Shows the shopping bag selector only when inStore is true and the basket's shopping mode is
 * InStore.
 */
package app.checkout

import app.checkout.model.FulfillmentMethod
import app.checkout.state.ViewState

internal class UpdateInStoreState(val inStore: Boolean) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState {
        // For example, inStore true with any other shopping mode gives false.
        val shouldShowShoppingBag =
            inStore && state.basket.shoppingMode == FulfillmentMethod.InStore
        return state.copy(
            flags = state.flags.copy(showShoppingBagSelector = shouldShowShoppingBag)
        )
    }
}
