/*
 * Turns the current purchase-history order state into a pickup QR code navigation effect on the
 * view model. It returns early with a debug log if the order number or the pickup QR code is null,
 * so the effect is posted only when both are present.
 */
package com.dralavia.sdk.internal.ui.orderDetails

import logging.Logger

internal class OpenPickupQrCodeHandler(
    private val viewModel: OrderDetailsViewModel,
) : (OrderDetailsState.WithPurchaseHistoryOrder) -> Unit {
    override fun invoke(state: OrderDetailsState.WithPurchaseHistoryOrder) {
        val omsOrderId = state.orderNumber
        if (omsOrderId == null) {
            Logger.debug("Could not open QR code: Order Id was null")
            return
        }

        val item = state.omsPurchaseHistoryItem

        // A null shipment is treated like a missing QR code, so it hits the same early return.
        val qrCode = item.shipment?.pickupQrCode
        if (qrCode == null) {
            Logger.debug("Could not open QR code: Pickup QR code was null")
            return
        }

        // A missing store gives an empty pickup code, not null, even though the effect field
        // accepts null.
        val pickupCode = item.store?.getStoreLabel() ?: ""

        viewModel.navigateTo(
            OrderDetailsSideEffect.OpenPickupQrCodeEffect(
                orderNo = omsOrderId,
                pickupCode = pickupCode,
                qrCode = qrCode,
            ),
        )
    }
}
