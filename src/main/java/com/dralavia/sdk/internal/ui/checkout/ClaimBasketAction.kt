/*
 * Wraps onBasketClaimed with a fixed, possibly null, claimed basket as a no-argument callback that
 * a retry dialog can run.
 */
package com.dralavia.sdk.internal.ui.checkout

import com.dralavia.sdk.internal.repository.data.ClaimedBasket

internal class ClaimBasketAction(
    private val viewModel: CheckoutViewModel,
    private val basket: ClaimedBasket?,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBasketClaimed(basket)
    }
}
