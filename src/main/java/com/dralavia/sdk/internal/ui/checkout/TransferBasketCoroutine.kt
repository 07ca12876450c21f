/*
 * Re-selects the given store and marks it verified; success does nothing, and failure opens a
 * retry dialog whose action calls onStoreChanged with basket and store rather than running this
 * again.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.repository.Store

internal class TransferBasketCoroutine(
    private val checkoutViewModel: CheckoutViewModel,
    private val store: Store,
    private val basket: Store
) {
    suspend fun run() {
        checkoutViewModel.selectStoreAndSetVerified(
            store,
            onSuccess = {},
            onFailure = {
                checkoutViewModel.navigateTo(
                    CheckoutEffect.RetryDialog {
                        // The retry hands over basket and store to the view model's store-change
                        // handling.
                        checkoutViewModel.onStoreChanged(
                            basket,
                            store
                        )
                    }
                )
            }
        )
    }
}
