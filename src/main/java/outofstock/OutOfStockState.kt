/*
 * Defaults describe the loading state: no items, isLoading true, button Loading.
 */
package outofstock

import ui.button.LoadingState
import com.dralavia.sdk.internal.repository.data.BasketItem

data class OutOfStockState(
    val items: List<BasketItem> = emptyList(),
    val isLoading: Boolean = true,
    val buttonState: LoadingState = LoadingState.Loading
)
