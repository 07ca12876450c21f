/*
 * Entry composable that passes the price state flow and event handler to ShoppingBagDialog, in
 * reversed argument order.
 */
package app.shoppingbag

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ShoppingBagContentWrapper(
    stateFlow: StateFlow<PriceState>,
    onEvent: (ShoppingBagAction2) -> Unit,
) {
    ShoppingBagDialog(onEvent, stateFlow)
}
