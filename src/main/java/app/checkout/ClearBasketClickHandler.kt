/*
 * Click handler that asks the checkout fragment's view model to navigate to
 * CheckoutLocationScanner.
 */
package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment

internal class ClearBasketClickHandler(
    private val fragment: CheckoutFragment
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.navigateTo(CheckoutLocationScanner)
    }
}
