/*
 * Reads the selected store once, formats its address, and replaces the whole screen state with a
 * checkout order built from the navigation arguments.
 */
package app.ui.checkoutOrderDetails

import app.repository.formatAddress
import com.dralavia.sdk.internal.ui.checkoutOrderDetails.CheckoutOrderDetailsNavArgs
import com.dralavia.sdk.internal.ui.orderDetails.OrderDetailsState
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

internal suspend fun CheckoutOrderDetailsViewModel.onViewCreatedCoroutine(
    navArgs: CheckoutOrderDetailsNavArgs
) {
    // An empty flow or a null store gives an empty name instead of failing.
    val storeName = storeRepository.selectedStore.firstOrNull()?.let { it.formatAddress() }
        .orEmpty()
    state.update {
        OrderDetailsState.WithCheckoutOrder(
            checkoutOrderDetailsNavArgs = navArgs,
            storeName = storeName
        )
    }
}
