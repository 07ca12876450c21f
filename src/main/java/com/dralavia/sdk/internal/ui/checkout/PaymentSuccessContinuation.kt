/*
 * Clears the active basket, then navigates to the payment success screen with order details built
 * from the given items and the entered email.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.cart.quantity.FieldType
import com.dralavia.sdk.internal.payment.success.PaymentSuccessNavArgs
import com.dralavia.sdk.internal.repository.data.BasketItem

internal class PaymentSuccessContinuation(
    private val viewModel: CheckoutViewModel,
    private val orderItems: List<BasketItem>,
) {

    suspend operator fun invoke() {
        // With no checkout state, the basket is left intact and no navigation happens.
        val state = viewModel.checkoutState.value ?: return
        viewModel.basketRepo.clearActiveBasket()

        val email = state.personalDetailsForm.getField(FieldType.Email).value
        val orderDetailsArgs = viewModel.createOrderDetailsNavArgs(orderItems)
        val args = PaymentSuccessNavArgs(orderDetailsArgs, email)
        viewModel.navigateTo(CheckoutEffect.PaymentSuccess(args))
    }
}
