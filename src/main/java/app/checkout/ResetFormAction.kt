package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutViewModel

internal class ResetFormAction(private val viewModel: CheckoutViewModel) : () -> Unit {
    /**
     * Applies EnableFormState to the checkout state, putting the action button back to Enabled.
     */
    override fun invoke() = CheckoutViewModel.updateState(viewModel.checkoutState, EnableFormState)
}
