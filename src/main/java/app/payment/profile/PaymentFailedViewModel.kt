/*
 * View model for the payment failed screen that copies the store repository's selected store into
 * a state flow. The repository is taken lazily from tracker on first use, which happens when the
 * init block starts collecting.
 */
package app.payment.profile

import android.app.Application
import app.ui.extensions.collectFlow
import app.viewmodel.DralaViaNavViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class PaymentFailedViewModel(application: Application) :
    DralaViaNavViewModel<UiEvent>(application) {

    private val _state = MutableStateFlow(value = PaymentFailedState())
    val state = _state

    private val storeRepository by lazy {
        tracker.storeRepository
    }

    private val userRepository by lazy {
        tracker.userRepository
    }

    init {
        collectFlow(storeRepository.selectedStore) {
            _state.value = _state.value.copy(store = it)
        }
    }
}
