/*
 * Replaces the view state's shopping bags with one entry built from the coupon: its barcode as the
 * bag id, its price as the per-bag price, plus the given quantity.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.checkout.model.MiscItem
import app.checkout.model.ShoppingBags
import app.checkout.state.ViewState

internal class ApplyCouponStateUpdate(
    private val coupon: MiscItem,
    private val quantity: Int,
) : (ViewState) -> ViewState {
    override fun invoke(
        viewState: ViewState,
    ): ViewState = viewState.copy(
        shoppingBags = ShoppingBags(
            id = coupon.barcode,
            quantity = quantity,
            pricePerBag = coupon.price,
        ),
    )
}
