package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutViewModel

class SetLoadingAction(private val viewModel: CheckoutViewModel) : () -> Unit {
    /**
     * Applies SetLoadingState to actionStatus, switching the action button to Loading.
     */
    override fun invoke() = CheckoutViewModel.updateState(viewModel.actionStatus, SetLoadingState)
}
