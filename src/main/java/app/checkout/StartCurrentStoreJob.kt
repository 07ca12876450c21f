/*
 * Returns the first value of the selected store flow, or null if the flow completes without
 * emitting.
 */
package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutViewModel
import kotlinx.coroutines.flow.firstOrNull

internal class StartCurrentStoreJob(
    private val viewModel: CheckoutViewModel
) {
    suspend fun run() = viewModel.storeRepo.selectedStore.firstOrNull()
}
