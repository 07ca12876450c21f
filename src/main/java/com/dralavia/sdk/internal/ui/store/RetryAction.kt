/*
 * Callback that runs the onRetry function held by a RetryDialog event.
 */
package com.dralavia.sdk.internal.ui.store

class RetryAction(private val event: StorePickerEvent) : () -> Unit {
    private val value get() = (event as StorePickerEvent.RetryDialog)
    override fun invoke() {
        value.onRetry.invoke()
    }
}
