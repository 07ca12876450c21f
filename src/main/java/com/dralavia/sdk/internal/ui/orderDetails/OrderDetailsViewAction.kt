/*
 * User actions the order details screen can post: refresh, reload, tracking-link and receipt
 * clicks carrying their data, taps on either QR code, and a no-op value.
 */
package com.dralavia.sdk.internal.ui.orderDetails

import app.checkout.model.OrderReceipt
import app.dralavia.ViewAction

sealed class OrderDetailsViewAction : ViewAction {
    object OrderDetailsViewActionNone : OrderDetailsViewAction()

    object RefreshAction : OrderDetailsViewAction()

    class TrackingLinkClickedAction(val trackingLink: String) : OrderDetailsViewAction()

    /**
     * Carries no data; OpenPickupQrCodeHandler takes the order number and QR code from the state
     * it is given.
     */
    object PickupQrCodeClickedAction : OrderDetailsViewAction()

    class OrderReceiptClickedAction(val orderReceipt: OrderReceipt) : OrderDetailsViewAction()

    object ReloadAction : OrderDetailsViewAction()

    object ReceiptQrCodeClickedAction : OrderDetailsViewAction()
}
