/*
 * One-off events the view model emits for the fragment to act on: animate the submit, show a
 * dialog, or open basket clearing. A RetryDialog can only be built or copied internally.
 */
package com.dralavia.sdk.internal.ui.store

import com.dralavia.sdk.ui.clearBasket.ClearBasketDataValue
import app.basket2.ClearBasketEffectBase

sealed class StorePickerEvent : ClearBasketEffectBase {
    data class ClearBasket(val value: ClearBasketDataValue) : StorePickerEvent()

    data object PermissionSettingsDialog : StorePickerEvent()

    data object ErrorDialog : StorePickerEvent()

    data class Submit(val navigateToMain: Boolean = false) : StorePickerEvent()

    @ConsistentCopyVisibility
    data class RetryDialog internal constructor(
        val onRetry: () -> Unit,
    ) : StorePickerEvent()
}
