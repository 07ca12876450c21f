package com.dralavia.sdk.internal.ui.purchaseHistory

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import orders.OrderDetailsWithEvents

/**
 * Every order field comes from the fragment's nav arguments, and events go to a handler built
 * around the fragment's view model.
 */
@Composable
fun PurchaseHistoryQrCodeScaffold(fragment: PurchaseHistoryQrCodeFragment) {
    Surface {
        OrderDetailsWithEvents(
            title = fragment.navArgs.navArgs.title,
            orderNo = fragment.navArgs.navArgs.orderNo,
            storeAddress = fragment.navArgs.navArgs.storeWithAddress,
            qrCode = fragment.navArgs.navArgs.qrCode,
            eventsHandler = PurchaseHistoryQrCodeActionFunction(viewModel = fragment.viewModel)
        )
    }
}
