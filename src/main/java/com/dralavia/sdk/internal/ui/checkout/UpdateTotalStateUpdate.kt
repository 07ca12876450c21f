/*
 * Replaces the view state's shopping bags with the given ones, or keeps the current bags when null
 * is passed.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.checkout.model.ShoppingBags
import app.checkout.state.ViewState

internal class UpdateTotalStateUpdate(private val shoppingBags: ShoppingBags?) : (ViewState) -> ViewState {
    override fun invoke(viewState: ViewState): ViewState = viewState.copy(
        shoppingBags = shoppingBags ?: viewState.shoppingBags,
    )
}
