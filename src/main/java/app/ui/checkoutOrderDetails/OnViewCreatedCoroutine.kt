package app.ui.checkoutOrderDetails

import app.repository.StoreUtils
import com.dralavia.sdk.internal.ui.checkoutOrderDetails.CheckoutOrderDetailsNavArgs
import com.dralavia.sdk.internal.ui.orderDetails.OrderDetailsState
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

internal suspend fun CheckoutOrderDetailsViewModel.onViewCreated(
    navArgs: CheckoutOrderDetailsNavArgs
) {
    // Uses only the first emission. No emission or no store gives an empty name.
    val storeName = this.navArgs.selectedStore.firstOrNull()?.let(StoreUtils::displayName)
        .orEmpty()
    // Replaces any current state, including LoadingState.
    state.update {
        OrderDetailsState.WithCheckoutOrder(
            info = navArgs,
            storeName = storeName
        )
    }
}
