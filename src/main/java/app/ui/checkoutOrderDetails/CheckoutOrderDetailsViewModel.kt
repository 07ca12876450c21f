/*
 * Holds the order details screen state, which starts as LoadingState, and turns view actions into
 * navigation. The none action closes the screen and every other action is ignored. The handler is
 * attached once in init and runs in viewModelScope, so it stops when the view model is cleared.
 */
package app.ui.checkoutOrderDetails

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dralavia.SlViewModel
import com.dralavia.sdk.internal.ui.orderDetails.OrderDetailsState
import com.dralavia.sdk.internal.ui.orderDetails.OrderDetailsViewAction
import com.dralavia.sdk.internal.ui.orderDetails.OrderDetailsState.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class CheckoutOrderDetailsViewModel(app: Application) :
    SlViewModel<OrderDetailsViewAction, CheckoutOrderDetailsAction>(app) {

    /**
     * Lazy, so repository is first read on first use, not during construction.
     */
    internal val storeRepository by lazy {
        repository.storeRepository
    }

    val state: MutableStateFlow<OrderDetailsState> =
        MutableStateFlow(LoadingState)

    /**
     * Same flow instance as state, not a copy, so writes through either are seen by both.
     */
    val uiState: MutableStateFlow<OrderDetailsState> = state

    private val viewActionHandler: suspend (OrderDetailsViewAction) -> Unit = { viewAction ->
        when (viewAction) {
            is OrderDetailsViewAction.OrderDetailsViewActionNone ->
                navigateTo(CloseAction)
            else -> Unit
        }
    }

    init {
        viewActions.onEach(viewActionHandler).launchIn(viewModelScope)
    }
}
