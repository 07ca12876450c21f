/*
 * Builds the payment success screen's state and turns its view actions into navigation. At
 * creation it fills one MutableStateFlow with the session images, starts separate coroutines that
 * fetch the newsletter and survey links, and collects the selected store. Each source writes only
 * its own field through update. Back and view-items actions use that state to choose where to
 * navigate.
 */
package app.checkout.nav

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.ContentType
import app.config.SlSessionState
import app.config.getLink
import app.dralavia.SlViewModel
import app.ui.extensions.collectFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PaymentSuccessViewModel(app: Application) : SlViewModel<PaymentSuccessEvent, ActionEvent>(app) {
    private val storeRepository by lazy { repository.storeRepository }
    /**
     * update applies each change atomically, so concurrent writers never lose each other's fields.
     */
    private val stateFlow = MutableStateFlow(PaymentSuccessState())
    val uiState = stateFlow as StateFlow<PaymentSuccessState>
    /**
     * This is the same flow as uiState, exposed as writable.
     */
    val mutableUiState get() = stateFlow

    init {
        // Observe view actions from the base class
        viewActions.onEach { action ->
            when (action) {
                is BackClicked -> navigateTo(Basket)
                is ViewItemsClicked -> navigateTo(ShowPurchaseDate(stateFlow.value.dateOfPurchase))
            }
        }.launchIn(viewModelScope)

        SlSessionState.sessionHelper.images.logotype?.let { logotypeResId ->
            stateFlow.update { it.copy(logotypeImage = logotypeResId.toInt()) }
        }
        SlSessionState.sessionHelper.images.paymentSuccess?.let { successResId ->
            stateFlow.update { it.copy(successImage = successResId.toInt()) }
        }

        // Separate coroutines mean neither link lookup waits on the other.
        viewModelScope.launch {
            SlSessionState.sessionHelper.links.getLink(ContentType.Newsletter)?.let { newsletterUrl ->
                stateFlow.update { it.copy(newsletterUrl = newsletterUrl) }
            }
        }
        viewModelScope.launch {
            SlSessionState.sessionHelper.links.getLink(ContentType.Survey)?.let { surveyUrl ->
                stateFlow.update { it.copy(surveyUrl = surveyUrl) }
            }
        }

        // Null selections are dropped, so store keeps the last non-null value.
        collectFlow(storeRepository.selectedStore.filterNotNull()) { store ->
            stateFlow.update {
                it.copy(store = store)
            }
        }
    }
}
