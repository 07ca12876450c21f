/*
 * Reducer that replaces the shopping bags with a new ShoppingBags built from the given store id,
 * the current quantity and a price made from amount and note.
 */
package app.checkout

import app.basket2.Price
import app.checkout.model.ShoppingBags
import app.checkout.state.ViewState
import java.math.BigDecimal

internal class UpdateStoreIdState(
    private val storeId: String,
    private val note: String,
    private val amount: BigDecimal
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState): ViewState {
        val price = Price(amount, note)
        // The existing quantity carries over unchanged.
        val currentQty = state.shoppingBags.quantity
        // The old store id and old price are dropped.
        val bags = ShoppingBags(storeId, currentQty, price)
        return state.copy(shoppingBags = bags)
    }
}
