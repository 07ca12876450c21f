/*
 * Wraps the order-details screen as a composable two-argument function. invoke draws
 * OrderDetailsScreen with the stored event callback and state flow.
 */
package app.orderview

import androidx.compose.runtime.Composer
import com.dralavia.sdk.internal.ui.orderDetails.OrderDetailsScreen
import com.dralavia.sdk.internal.ui.orderDetails.OrderDetailsState
import com.dralavia.sdk.internal.ui.orderDetails.OrderDetailsViewAction
import kotlinx.coroutines.flow.StateFlow

class OrderDetailsLambda(
    private val onEvent: (OrderDetailsViewAction) -> Unit,
    private val uiState: StateFlow<OrderDetailsState>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        OrderDetailsScreen(onEvent = onEvent, uiState = uiState)
    }
}
