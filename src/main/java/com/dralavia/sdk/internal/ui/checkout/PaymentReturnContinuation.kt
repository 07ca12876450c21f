/*
 * After a 300 ms pause, fetches the payment status of the current checkout basket and acts on the
 * returned string. "Succeeded" logs a completed purchase, starts a basket reset and closes the
 * payment provider. "Failed" logs a failed purchase and shows the failure effect.
 */
package com.dralavia.sdk.internal.ui.checkout

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsReporter
import app.checkout.ResetBasketCoroutine
import app.navigation.ShopAction
import app.repository.PaymentStatusFetcher
import app.repository.Result
import app.repository.wrapApiCall
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

internal class PaymentReturnContinuation(
    private val viewModel: CheckoutViewModel,
) {

    suspend operator fun invoke() {
        delay(300)
        // Without a basket id, nothing is fetched and no navigation happens.
        val basketId = viewModel.checkoutState.value?.basket?.id ?: return
        val status = wrapApiCall { PaymentStatusFetcher(viewModel.orderRepo.value, basketId)() }
        // Any other status string leaves the screen unchanged, and a failed fetch is only logged.
        when (status) {
            is Result.Success ->
                when (status.value) {
                    "Succeeded" -> {
                        viewModel.checkoutState.value?.basket?.let {
                            AnalyticsReporter.logEvent(ShopAction.PurchaseComplete(true, it), null)
                        }
                        // The reset is launched in the view model scope, so navigation does not
                        // wait for it to finish.
                        viewModel.viewModelScope.launch { ResetBasketCoroutine(viewModel) }
                        viewModel.navigateTo(CheckoutEffect.BackAndClosePaymentProvider)
                    }

                    "Failed" -> {
                        viewModel.checkoutState.value?.basket?.let {
                            AnalyticsReporter.logEvent(ShopAction.PurchaseComplete(false, it), null)
                        }
                        viewModel.navigateTo(CheckoutEffect.PaymentFailedAndClosePaymentProvider)
                    }
                }

            is Result.Failure -> Timber.d("Failed to get payment status: %s",status.error)
        }
    }
}
