/*
 * Callback that sends the ScrollToError event to the fragment's view model.
 */
package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment

internal class ScrollToErrorAction(private val fragment: CheckoutFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.onEvent(ScrollToError)
}
