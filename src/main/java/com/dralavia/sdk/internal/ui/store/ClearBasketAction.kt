/*
 * Callback that re-sends a submit to the fragment's view model, carrying the basket value from a
 * ClearBasket event.
 */
package com.dralavia.sdk.internal.ui.store

class ClearBasketAction(
    private val fragment: StorePickerFragment,
    private val event: StorePickerEvent,
) : () -> Unit {
    private val value get() = (event as StorePickerEvent.ClearBasket).value
    override fun invoke() {
        fragment.viewModel.postViewAction(StorePickerAction.SubmitClicked(value))
    }
}
