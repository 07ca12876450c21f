package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutViewModel

class ResetFormAction(private val viewModel: CheckoutViewModel) : () -> Unit {
    /**
     * Applies EnableFormState to actionStatus, putting the action button back to Enabled.
     */
    override fun invoke() = CheckoutViewModel.updateState(viewModel.actionStatus, EnableFormState)
}
