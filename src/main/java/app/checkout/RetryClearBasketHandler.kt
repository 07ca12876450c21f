/*
 * Retry handler that asks the view model to navigate to CheckoutLocationScanner.
 */
package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment

internal class RetryClearBasketHandler(
    private val fragment: CheckoutFragment
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.navigateTo(CheckoutLocationScanner)
    }
}
