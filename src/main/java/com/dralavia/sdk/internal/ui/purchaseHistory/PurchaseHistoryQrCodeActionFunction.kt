/*
 * Wraps the QR code view model as a function value, forwarding each order-details event to its
 * postViewAction.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import app.orders.OrderDetailsEvent

internal class PurchaseHistoryQrCodeActionFunction(
    private val viewModel: PurchaseHistoryQrCodeViewModel
) : (OrderDetailsEvent) -> Unit {

    override fun invoke(viewAction: OrderDetailsEvent) {

        viewModel.postViewAction(viewAction)
    }
}
