/*
 * Checks a scanned code by looking it up as a store id. An unknown id marks the delivery state
 * Unverified. A match with the selected store records analytics and marks it Verified with the
 * formatted address. Any other store goes to the view model's store-change handling.
 */
package app.checkout

import app.checkout.state.DeliveryState2 as StoreVerificationState
import app.config.SlSessionState
import app.repository.formatAddress
import com.dralavia.sdk.internal.ui.checkout.CheckoutViewModel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

internal class LocationScannerResultJob(
    private val viewModel: CheckoutViewModel,
    private val scannedLocation: String
) {
    suspend fun run() {
        // Takes only the first emitted value, which is null if the flow completes without
        // emitting.
        val selectedStore = viewModel.storeRepo.selectedStore.firstOrNull()
        val verifiedStore = viewModel.storeRepo.getStoreById(scannedLocation)

        if (verifiedStore == null) {
            viewModel.mutableDeliveryState.update { StoreVerificationState.Unverified }
        } else if (verifiedStore == selectedStore) {
            SlSessionState.analytics.recordVerifiedStore(verifiedStore)
            viewModel.mutableDeliveryState.update { StoreVerificationState.Verified(verifiedStore.formatAddress()) }
        } else {
            viewModel.onStoreChanged(selectedStore, verifiedStore)
        }
    }
}
