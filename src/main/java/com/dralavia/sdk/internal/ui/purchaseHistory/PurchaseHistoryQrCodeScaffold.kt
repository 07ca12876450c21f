/*
 * Renders order details for a QR-code fragment inside a Surface. It reads the title, order number,
 * store and QR code from the fragment's nested navigation arguments, and passes every event to a
 * handler built around the fragment's view model.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.orders.OrderDetailsWithEvents

@Composable
internal fun PurchaseHistoryQrCodeScaffold(fragment: PurchaseHistoryQrCodeFragment) {
    Surface {
        OrderDetailsWithEvents(
            title = fragment.navArgs.navArgs.title,
            orderNo = fragment.navArgs.navArgs.orderNo,
            storeWithAddress = fragment.navArgs.navArgs.storeWithAddress,
            qrCode = fragment.navArgs.navArgs.qrCode,
            onEvent = PurchaseHistoryQrCodeActionFunction(viewModel = fragment.viewModel)
        )
    }
}
