/*
 * Fetches a checkout payment preview and folds it into the view model's state. It first marks the
 * payment summary as loading. It then picks the plain or OMS preview call from the checkout type
 * and the current store's delivery provider. On success it stores the preview in totalsState,
 * fills the summary prices for the locale, and then fetches dynamic payment logos. On failure it
 * clears the loading flag and opens the generic error dialog. The preview result is returned in
 * both cases.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.cart.quantity.FieldType
import app.checkout.model.FulfillmentType
import app.checkout.model.PaymentPreview
import app.checkout.state.BasketItemsState
import app.repository.Result
import app.repository.wrapApiCall
import app.repository.DynamicPaymentLogosLambda
import app.repository.OmsPaymentPreviewContinuation
import app.repository.PaymentPreviewContinuation
import app.basket2.Price
import app.config.SdkConfig
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import logging.Logger
import kotlinx.coroutines.flow.firstOrNull

internal class UpdatePaymentPreviewCoroutine(
    private val viewModel: CheckoutViewModel,
    private val currency: String,
    private val locale: String
) {

    /**
     * Loading is set before any network call, so the summary shows progress while the preview
     * request is running.
     */
    suspend fun run(): Result<PaymentPreview> {
        CheckoutViewModel.updateState(viewModel.viewState) {
            it.copy(
                paymentSummary = it.paymentSummary.copy(
                    isLoading = true
                )
            )
        }

        val shoppingBag = viewModel.checkoutState.value?.shoppingBags
        // A shopping bag with an id and quantity 2 becomes one additional item with quantity 2. A
        // missing bag or id gives an empty list.
        val bagItems = listOfNotNull(shoppingBag?.id?.let {
            SlAdditionalItem(it, shoppingBag.quantity)
        })

        val fulfillmentType = viewModel.checkoutState.value?.deliveryState?.checkoutType
        // Takes only the first value the store flow emits, or null if it completes empty. A null
        // store also sends the request down the plain path.
        val store = viewModel.checkoutRepo.currentStore.firstOrNull()
        val deliveryProvider = store?.deliveryProvider

        // Scan-and-pay, an unknown fulfilment type or a store without delivery provider use the plain preview
        val response =
            if (fulfillmentType == null || fulfillmentType == FulfillmentType.ScanAndPay || deliveryProvider == null) {
                wrapApiCall(
                    PaymentPreviewContinuation(
                        checkoutService = viewModel.checkoutService,
                        currencyCode = currency,
                        deliverySessionId = null,
                        additionalItems = bagItems,
                        cardFirstName = viewModel.checkoutState.value?.deliveryAddressForm?.getField(
                            FieldType.Name
                        )?.value ?: "",
                        cardLastName = viewModel.checkoutState.value?.personalDetailsForm?.getField(
                            FieldType.Email
                        )?.value ?: ""
                    )
                )
            } else {
                // The OMS path sends no additional items and passes the delivery session id,
                // recipient fields, address and delivery provider instead.
                wrapApiCall(
                    OmsPaymentPreviewContinuation(
                        checkoutService = viewModel.checkoutService,
                        currencyCode = currency,
                        deliverySessionId = viewModel.checkoutState.value?.deliveryState?.deliverySessionId,
                        additionalItems = emptyList(),
                        fulfilmentType = fulfillmentType,
                        recipientName = viewModel.checkoutState.value?.deliveryAddressForm?.getField(
                            FieldType.Name
                        )?.value,
                        recipientEmail = viewModel.checkoutState.value?.personalDetailsForm?.getField(
                            FieldType.Email
                        )?.value,
                        recipientPhoneNumber = viewModel.checkoutState.value?.deliveryAddressForm?.findField(
                            FieldType.Phone
                        )?.value,
                        recipientDeliveryAddress = viewModel.checkoutState.value?.deliveryAddressForm?.toAddress(),
                        deliveryProvider = deliveryProvider
                    )
                )
            }

        when (response) {
            is Result.Success -> {
                val totalsState = viewModel.totalsState
                // Replace the stored totals with the new preview
                do {
                    // compareAndSet fails if another writer changed totalsState between the read
                    // and the set, so the loop repeats until the write lands. The new value does
                    // not depend on prev, so the loop ends up as a plain overwrite.
                    val prev = totalsState.value
                } while (!totalsState.compareAndSet(
                        prev,
                        response.value
                    )
                )

                // Each monetary field is wrapped in Price with the locale, and the loading flag is
                // cleared in the same update.
                CheckoutViewModel.updateState(viewModel.viewState) {
                    it.copy(
                        paymentSummary = it.paymentSummary.copy(
                            totalCharge = Price(
                                response.value.totalCharge,
                                locale
                            ),
                            subTotal = Price(response.value.subTotal, locale),
                            totalTaxes = Price(response.value.totalTaxes, locale),
                            vatIncludedInPrice = response.value.vatIncludedInPrice,
                            showOrderDetails = SdkConfig.current.checkout.showOrderDetails,
                            isLoading = false
                        )
                    )
                }

                // Without a view state or a selected store, the logos step is skipped, but the
                // successful preview is still returned.
                val currentState = viewModel.viewState.value ?: return response
                val store = currentState.store ?: return response
                val totalCharge = response.value.totalCharge
                // The checkout type is read again here because state may have changed while the
                // preview call was suspended.
                val fulfillmentType = viewModel.checkoutState.value?.deliveryState?.checkoutType

                val logosResponse =
                    wrapApiCall(
                        DynamicPaymentLogosLambda(
                            checkoutService = viewModel.checkoutService,
                            store = store,
                            totalCharge = totalCharge,
                            locale = locale,
                            fulfillmentType = fulfillmentType
                        )
                    )
                // A logos failure is only logged. It leaves the payment summary intact and does
                // not change the returned result.
                when (logosResponse) {
                    is Result.Failure -> Logger.info("Failed to load dynamic payment logos: ${logosResponse.error}")
                    is Result.Success -> CheckoutViewModel.updateState(viewModel.viewState) { state ->
                        state.copy(dynamicPaymentLogos = BasketItemsState.Loaded(items = logosResponse.value))
                    }
                }
            }

            is Result.Failure -> {
                // Loading is cleared before the error dialog opens, so the summary does not keep
                // showing progress behind it.
                CheckoutViewModel.updateState(viewModel.viewState) {
                    it.copy(
                        paymentSummary = it.paymentSummary.copy(
                            isLoading = false
                        )
                    )
                }

                viewModel.navigateTo(CheckoutEffect.GenericErrorDialog)
            }
        }

        // The caller receives the preview result, Success or Failure, whatever the outcome of the
        // logos request.
        return response
    }
}
