/*
 * Checks the basket's stock with the view model's inventory use case, then either runs the
 * availability callback or shows an out-of-stock or error effect.
 */
package com.dralavia.sdk.internal.ui.checkout

import basket.BasketState
import com.dralavia.sdk.internal.repository.data.Basket

internal class CheckInventoryContinuation(
    private val viewModel: CheckoutViewModel,
    private val basket: Basket,
    private val onInventoryAvailable: (() -> Unit)? = null,
    private val onComplete: (() -> Unit)? = null
) {

    suspend operator fun invoke() {
        when (viewModel.inventoryUseCase.invoke(basket)) {
            BasketState.Empty -> onInventoryAvailable?.invoke()
            is BasketState.Loaded -> viewModel.navigateTo(CheckoutEffect.BasketOutOfStock)
            is BasketState.Failed -> viewModel.navigateTo(CheckoutEffect.GenericErrorDialog)
        }
        // Runs after every outcome, including the out-of-stock and error branches.
        onComplete?.invoke()
    }
}
