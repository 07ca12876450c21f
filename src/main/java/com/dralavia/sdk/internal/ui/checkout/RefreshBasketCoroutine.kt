package com.dralavia.sdk.internal.ui.checkout

/** Launched from the view action handler to run the post code address lookup. */
internal class RefreshBasketCoroutine(
    private val viewModel: CheckoutViewModel,
) {
    /**
     * Suspends until lookupPostCodeAddress returns and does nothing else.
     */
    suspend fun run() {
        viewModel.lookupPostCodeAddress()
    }
}
