/*
 * Looks up payment methods for a basket and sends the checkout to the payment screen or to an
 * error dialog. It reads the current checkout state and the selected store from the view model,
 * then picks one of two payment-method calls. The call is wrapped so that failures arrive as
 * Result.Failure. Navigation follows the outcome, and the summary's action button is then enabled
 * again.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.cart.quantity.FieldType
import app.repository.ApiError
import app.repository.OmsPaymentMethodsContinuation
import app.repository.PaymentMethodsContinuation
import app.repository.Result
import app.repository.wrapApiCall
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import kotlinx.coroutines.flow.firstOrNull
import ui.button.LoadingState

internal class ContinueToPaymentContinuation(
    private val viewModel: CheckoutViewModel,
    private val basketId: String,
    private val additionalItems: List<SlAdditionalItem>
) {

    suspend operator fun invoke() {
        val deliveryState = viewModel.checkoutState.value?.deliveryState
        val store = viewModel.storeRepo.selectedStore.firstOrNull()
        val provider = store?.deliveryProvider
        // The delivery-aware call runs only when both a delivery state and the selected store's
        // delivery provider exist. If either is null, for example when no store is selected, the
        // basic call runs.
        val paymentMethodsResult = if (deliveryState == null || provider == null) {
            val repo = viewModel.orderRepo.value
            // The name may stay null in this branch, while the other branch falls back to an empty
            // string. Email falls back to an empty string in both branches.
            val fullName = viewModel.checkoutState.value?.deliveryAddressForm?.getField(FieldType.Name)?.value
            val email = viewModel.checkoutState.value?.personalDetailsForm?.getField(FieldType.Email)?.value ?: ""
            // Maps each item id to its quantity. If two items share an id, the later quantity
            // wins.
            val items = additionalItems.associate { it.id to it.quantity }
            wrapApiCall { PaymentMethodsContinuation(repo, basketId, fullName, email, items)() }
        } else {
            val repo = viewModel.orderRepo.value
            val fullName = viewModel.checkoutState.value?.deliveryAddressForm?.getField(FieldType.Name)?.value ?: ""
            val email = viewModel.checkoutState.value?.personalDetailsForm?.getField(FieldType.Email)?.value ?: ""
            val phoneNumber = viewModel.checkoutState.value?.deliveryAddressForm?.findField(FieldType.Phone)?.value
            val items = additionalItems.associate { it.id to it.quantity }
            val address = viewModel.checkoutState.value?.deliveryAddressForm?.toAddress()
            wrapApiCall { OmsPaymentMethodsContinuation(repo, address, fullName, deliveryState.checkoutType, provider, basketId, deliveryState.deliverySessionId.orEmpty(), email, items, phoneNumber)() }
        }
        when(paymentMethodsResult){
            is Result.Success -> {
                val studentDiscountVal = viewModel.checkoutState.value?.basket?.studentDiscount
                 if (studentDiscountVal != null && studentDiscountVal.toDouble() > 0.0){
                     viewModel.navigateTo(CheckoutEffect.Payment(paymentMethodsResult.value))
                }else{
                     viewModel.navigateTo(CheckoutEffect.Payment(paymentMethodsResult.value))
                }
            }
            is Result.Failure -> {
                // Compares the exact server message text, so any change in its wording sends this
                // case to the generic start-payment failure dialog.
                if(paymentMethodsResult.error is ApiError.ApiFailure.BadRequest && paymentMethodsResult.error.exception.message == "Another transaction in progress") {
                    viewModel.navigateTo(CheckoutEffect.TransactionInProgressErrorDialog)
                } else {
                    viewModel.navigateTo(CheckoutEffect.StartPaymentFailedDialog)
                }
            }
        }
        // Runs after either outcome, so the action button becomes usable again whether or not
        // payment could start.
        CheckoutViewModel.updateState(viewModel.mutableCheckoutState) {
            it.copy(
                paymentSummary = it.paymentSummary.copy(
                    actionButtonState = LoadingState.Enabled
                )
            )
        }
    }
}
