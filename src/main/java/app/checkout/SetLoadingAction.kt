package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutViewModel

internal class SetLoadingAction(private val viewModel: CheckoutViewModel) : () -> Unit {
    /**
     * Applies SetPaymentLoading to the checkout state, switching the action button to Loading.
     */
    override fun invoke() = CheckoutViewModel.updateState(viewModel.checkoutState, SetPaymentLoading)
}
