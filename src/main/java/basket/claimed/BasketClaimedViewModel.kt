/*
 * Collects screen events and, on continue, picks the next navigation action. Transfer always leads
 * to ProceedAction. Any other type reaches GoToCheckoutAction only when the selected store reports
 * hasAdyenCheckout and the session checkout token is non-empty.
 */
package basket.claimed

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.SlSessionState
import app.viewmodel.StateViewModel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class BasketClaimedViewModel(
    app: Application
) : StateViewModel<BasketClaimedViewState, BasketClaimedEvent, BasketClaimedAction>(
    initialState = BasketClaimedViewState(),
    app
) {
    /**
     * Lazy, so the store repository is first read on the first non-Transfer continue, not at
     * construction.
     */
    private val repositoryLazy = lazy { tracker.storeRepository }

    init {
        viewActions.onEach {
            when (it) {
                // Each click runs in its own coroutine, so the suspending store lookup does not
                // hold up collection of later events.
                ContinueClicked -> viewModelScope.launch {
                    onContinueClicked()
                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun onContinueClicked() {
        if (state.value.transferType == TransferType.Transfer) {
            navigateTo(ProceedAction)
            return
        }
        // Takes the first store emitted, or null if the flow ends empty. Null falls through to
        // ProceedAction. Example: PayNow, an Adyen-capable store and an empty token also lead to
        // ProceedAction.
        val selectedStore = repositoryLazy.value.selectedStore.firstOrNull()
        if (selectedStore?.hasAdyenCheckout() == true && !SlSessionState.checkoutToken.isNullOrEmpty()) {
            navigateTo(GoToCheckoutAction)
        } else {
            navigateTo(ProceedAction)
        }
    }
}
