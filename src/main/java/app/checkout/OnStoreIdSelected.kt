/*
 * Handles a store id delivered through a back stack entry's saved state, starting the
 * scanner-result job when location is enabled.
 */
package app.checkout

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment
import kotlinx.coroutines.launch

internal class OnStoreIdSelected(
    private val fragment: CheckoutFragment,
    private val backStackEntry: NavBackStackEntry
) : (String?) -> Unit {

    override fun invoke(selectedStoreId: String?) {
        // A null id means there is no result, so nothing runs and the saved entry is left as it
        // is.
        if (selectedStoreId != null) {
            val viewModel = fragment.viewModel
            if (viewModel.locationEnabled) {
                // Launched in the view model scope, so the job can outlive this call.
                viewModel.viewModelScope.launch {
                    LocationScannerResultJob(viewModel, selectedStoreId).run()
                }
            }
            // Resets the storeId entry to null after any non-null id is handled, whether or not
            // the job ran.
            backStackEntry.savedStateHandle
                .set("storeId", null)
        }
    }
}
