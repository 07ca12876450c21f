/*
 * Screen state for basket transfer; every field has a default, so the no-argument instance is an
 * empty screen with enabled buttons.
 */
package basket.transfer.ui

import ui.button.LoadingState

public data class BasketTransferViewState(
    val qrCodeUrl: String? = null,
    val price: String? = null,
    val logotype: Int? = null,
    val transferCompleted: Boolean = false,
    val nextCustomerButtonState: LoadingState = LoadingState.Enabled,
    val backButtonState: LoadingState = LoadingState.Enabled,
    val isDevBuild: Boolean = false,
)
