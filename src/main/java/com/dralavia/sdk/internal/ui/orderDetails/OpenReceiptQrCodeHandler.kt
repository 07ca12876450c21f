/*
 * Turns the current purchase-history order state into a receipt QR code navigation effect on the
 * view model. It returns early with a debug log if the order number or the receipt QR code is
 * null.
 */
package com.dralavia.sdk.internal.ui.orderDetails

import logging.Logger

internal class OpenReceiptQrCodeHandler(
    private val viewModel: OrderDetailsViewModel,
) : (OrderDetailsState.WithPurchaseHistoryOrder) -> Unit {
    override fun invoke(state: OrderDetailsState.WithPurchaseHistoryOrder) {
        val omsOrderId = state.orderNumber
        if (omsOrderId == null) {
            Logger.debug("Could not open QR code: Order Id was null")
            return
        }

        val item = state.omsPurchaseHistoryItem

        // The code is read from the order item itself, not from its shipment, so a null shipment
        // does not block this path.
        val qrCode = item.receiptQrCodeBase64
        if (qrCode == null) {
            Logger.debug("Could not open QR code: Receipt QR code was null")
            return
        }

        // A missing store gives an empty receipt code, not null, even though the effect field
        // accepts null.
        val receiptCode = item.store?.getStoreLabel() ?: ""

        viewModel.navigateTo(
            OrderDetailsSideEffect.OpenReceiptQrCodeEffect(
                orderNo = omsOrderId,
                receiptCode = receiptCode,
                qrCode = qrCode,
            ),
        )
    }
}
