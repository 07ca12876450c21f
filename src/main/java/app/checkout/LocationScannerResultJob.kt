package app.checkout

import app.checkout.state.StoreVerificationState
import app.session.StoreSession
import app.store.StoreSummary
import com.dralavia.sdk.internal.ui.checkout.CheckoutViewModel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

internal class LocationScannerResultJob(
    private val viewModel: CheckoutViewModel,
    private val scannedLocation: String
) {
    /**
     * A store lookup that returns nothing leaves the session untouched and marks verification as
     * failed.
     */
    suspend fun run() {
        // Null when the flow completes without emitting any store.
        val selectedStore = viewModel.checkoutRepo.selectedStore.firstOrNull()
        val verifiedStore = viewModel.checkoutRepo.getStoreById(scannedLocation)

        if (verifiedStore == null) {
            viewModel.storeVerificationState.update { StoreVerificationState.Unverified }
        } else if (verifiedStore == selectedStore) {
            StoreSession.instance.onStoreVerified(verifiedStore)
            viewModel.storeVerificationState.update { StoreVerificationState.Verified(StoreSummary.from(verifiedStore)) }
        } else {
            viewModel.onStoreChanged(selectedStore, verifiedStore)
        }
    }
}
