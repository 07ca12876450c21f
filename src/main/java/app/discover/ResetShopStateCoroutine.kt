/*
 * Suspending action that sets the delivery option to Unspecified while carrying over the selected
 * store's name and both flags.
 */
package app.discover

import app.repository.storeName
import app.alneto.DeliveryOption
import com.dralavia.sdk.ui.discover.DiscoverViewModel
import kotlinx.coroutines.flow.first

class ResetShopStateCoroutine(
    private val viewModel: DiscoverViewModel,
) {
    suspend operator fun invoke() {
        // first() suspends until selectedStore emits and then keeps only that single value.
        val store = viewModel.getDiscoverDependencies().selectedStore.first()
        // If no store is selected, the name and both flags are passed as null.
        viewModel.getDiscoverDependencies().setDeliveryOption(
            DeliveryOption.Unspecified(
                store?.let { storeName(it) },
                store?.isAlneToEnabled,
                store?.isAlneToAvailable,
            )
        )
    }
}
