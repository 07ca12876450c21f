/*
 * One-shot effects the order details screen can request: opening a URL, showing a receipt, showing
 * a pickup or receipt QR code, or nothing. All of them extend ClearBasketEffectBase.
 */
package com.dralavia.sdk.internal.ui.orderDetails

import app.basket2.ClearBasketEffectBase
import app.checkout.model.OrderReceipt

internal sealed class OrderDetailsSideEffect : ClearBasketEffectBase {
    class OpenUrlEffect(val url: String) : OrderDetailsSideEffect()

    class ShowReceiptEffect(val receipt: OrderReceipt) : OrderDetailsSideEffect()

    /**
     * OpenPickupQrCodeHandler fills this effect with a non-null order number and QR code, and an
     * empty string when there is no store.
     */
    class OpenPickupQrCodeEffect(
        val orderNo: String,
        val pickupCode: String?,
        val qrCode: String,
    ) : OrderDetailsSideEffect()

    /**
     * OpenReceiptQrCodeHandler fills this effect the same way, using the item's receipt QR code.
     */
    class OpenReceiptQrCodeEffect(
        val orderNo: String,
        val receiptCode: String?,
        val qrCode: String,
    ) :
        OrderDetailsSideEffect()

    object OrderDetailsSideEffectNone : OrderDetailsSideEffect()
}
