/*
 * Callback that turns a SelfCheckoutNotAvailableDialog effect into a
 * SelfCheckoutDismissContinuation for the dialog's store, run in the view model scope.
 */
package app.checkout

import androidx.lifecycle.viewModelScope
import com.dralavia.sdk.internal.ui.checkout.CheckoutEffect
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment
import com.dralavia.sdk.internal.ui.checkout.SelfCheckoutDismissContinuation
import kotlinx.coroutines.launch

internal class SaveStoreCoroutineLambda(
    private val fragment: CheckoutFragment,
    private val storeHolder: CheckoutEffect
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        // The effect must be a SelfCheckoutNotAvailableDialog, because any other effect fails this
        // cast.
        val dialog = storeHolder as SelfCheckoutNotAvailableDialog
        // The continuation runs in a coroutine, so invoke returns before it finishes.
        viewModel.viewModelScope.launch { SelfCheckoutDismissContinuation(viewModel, dialog.store)() }
    }
}
