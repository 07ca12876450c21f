package com.dralavia.sdk.internal.ui.checkout.claimed

import androidx.compose.runtime.Composable
import basket.claimed.ClaimedTransferContent
import basket.claimed.TransferType2

@Composable
internal fun ClaimedScreen(
    onAction: (ClaimedViewAction) -> Unit = {}
) {
    // The transfer type is fixed to PayNow on this screen.
    ClaimedTransferContent(
        transferType = TransferType2.PayNow,
        continueClicked = {
            onAction(ClaimedViewAction.ContinueClicked)
        }
    )
}
