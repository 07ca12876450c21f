/*
 * Renders the shared transfer content fixed to the PayNow type and reports the continue tap as
 * ContinueClicked.
 */
package com.dralavia.sdk.internal.ui.checkout.claimed

import androidx.compose.runtime.Composable
import basket.claimed.ClaimedTransferContent
import basket.claimed.TransferType

@Composable
internal fun ClaimedScreen(
    onAction: (ClaimedViewAction) -> Unit = {}
) {
    ClaimedTransferContent(
        transferType = TransferType.PayNow,
        onContinue = {
            onAction(ClaimedViewAction.ContinueClicked)
        }
    )
}
