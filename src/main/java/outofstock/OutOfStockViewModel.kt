/*
 * Loads the active basket's out-of-stock items into uiState and removes them when the user
 * confirms. Construction runs fetchItemsOutOfStock, which passes the basket to the
 * stock-validation use case; the result either fills the state or triggers navigation. A Dismiss
 * view action launches handleDismiss, which sets the button to Loading, removes the listed items
 * and navigates Back.
 */
package outofstock

import app.dralavia.ViewAction
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dralavia.SlViewModel
import app.repository.wrapApiCall
import basket.ValidateStockQuantityUseCase
import basket.BasketState
import ui.button.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class OutOfStockViewModel(app: Application) : SlViewModel<ViewAction, OutOfStockAction>(app) {

    private val basketProvider by lazy { repository.basketRepository }
    private val configProvider by lazy { repository.sessionRepository }
    private val stockClientProvider by lazy { repository.settingsRepository }

    private val outOfStockChecker by lazy { ValidateStockQuantityUseCase(stockClientProvider) }


    private val _uiState = MutableStateFlow(OutOfStockState())
    val uiState: StateFlow<OutOfStockState> = _uiState

    init {
        fetchItemsOutOfStock()
        viewActions.onEach {
            if (it == Dismiss) viewModelScope.launch { handleDismiss() }
        }.launchIn(viewModelScope)
    }

    /**
     * Does nothing without an active basket, leaving the state at its loading defaults. Empty
     * navigates Back(false); Failed opens the basket with a callback that refetches.
     */
    fun fetchItemsOutOfStock() {
        val lbasket = basketProvider.activeBasketFlow.value
        if (lbasket != null) {
            viewModelScope.launch {
                val listItems = outOfStockChecker(lbasket)
                when (listItems) {
                    BasketState.Empty -> navigateTo(Back(false))
                    is BasketState.Failed -> navigateTo(OpenBasketAction { fetchItemsOutOfStock() })
                    is BasketState.Loaded -> _uiState.update {
                        OutOfStockState(
                            listItems.items,
                            false,
                            LoadingState.Enabled
                        )
                    }
                }
            }
        }
    }

    // OK removes the flagged items, then closes the sheet telling whether the basket is now empty.
    private suspend fun handleDismiss() {
        _uiState.update { it.copy(buttonState = LoadingState.Loading) }
        // Removals run one after another in this coroutine, each wrapped by wrapApiCall, over the
        // items in the state read after the button update.
        uiState.value.items.forEach { wrapApiCall { basketProvider.removeBasketItem(it) } }
        // Emptiness is read after all removals finish; a null basket counts as empty.
        navigateTo(Back(basketProvider.activeBasketFlow.value?.items.isNullOrEmpty()))
    }
}
