/*
 * Drives the shopping bag dialog: on creation it loads misc items from the checkout repository,
 * keeps the first as the bag item and publishes its price through uiState. Incoming view actions
 * adjust the count in the same PriceState or, on RetryClick, log a basket transfer event and
 * navigate with the bag's barcode and count. A failed load navigates with an event that can rerun
 * the fetch, and an empty result navigates with no item.
 */
package app.shoppingbag

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsReporter
import model.AdditionalItem
import app.navigation.ShopAction
import app.repository.Result
import app.dralavia.SlViewModel
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ShoppingBagViewModel(
    app: Application
) : SlViewModel<ShoppingBagAction2, ShoppingBagAction>(app) {

    /**
     * Null until a fetch succeeds with an item; RetryClick does nothing while it is null.
     */
    private var shoppingBagItem: AdditionalItem? = null

    private val paymentApi by lazy { repository.basketRepository }
    private val checkoutIntents by lazy { repository.checkoutRepository }

    private val viewActionHandler = viewActions.onEach { action ->
        when (action) {
            RetryClick -> {
                shoppingBagItem?.let {
                    paymentApi.activeBasketFlow.value?.let {
                        AnalyticsReporter.logEvent(ShopAction.BasketTransferBegin(it), null)
                    }

                    navigateTo(
                        AdditionalItemAction(
                            SlAdditionalItem(it.barcode, _priceState.value.count)
                        )
                    )
                }
            }
            BackClick -> navigateTo(ContinueClick)
            // Steps the count by one in each direction, e.g. count 2 becomes 3 on CloseClick.
            CloseClick -> _priceState.update {
                it.copy(count = it.count + 1)
            }
            ConfirmClick -> _priceState.update {
                it.copy(count = it.count - 1)
            }
            else -> Unit
        }
    }.launchIn(viewModelScope)

    private val _priceState = MutableStateFlow(PriceState())
    val uiState: StateFlow<PriceState> = _priceState

    init {
        fetchShoppingBagItems()
    }

    fun fetchShoppingBagItems() {
        // Without a currency on the active basket no request is made and price stays null.
        if (paymentApi.activeBasketFlow.value?.currency != null) {
            viewModelScope.launch {
                val result = checkoutIntents.getMiscItems()

                when (result) {
                    is Result.Success -> {
                        val item = result.value.firstOrNull()
                        if (item != null) {
                            shoppingBagItem = item
                            _priceState.update { it.copy(price = item.price) }
                        } else {
                            // An empty item list navigates with a null item.
                            navigateTo(AdditionalItemAction(null))
                        }
                    }
                    is Result.Failure -> navigateTo(
                        ActionEvent {
                            fetchShoppingBagItems()
                        }
                    )
                }
            }
        }
    }
}
