/*
 * Keeps the postcode sheet's state in one MutableStateFlow, seeded at construction from the store
 * repository, and turns each incoming view action into state updates, repository calls or a back
 * navigation. A check validates the postcode format before it launches SearchAction. Apply reports
 * the current delivery option to the repository and then navigates back.
 */
package mivetro

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.repository.Store
import app.repository.StoreRepository
import app.repository.formatAddress
import app.alneto.DeliveryOption
import validation.PostCodeValidator
import app.dralavia.SlViewModel

internal class MiveTroViewModel(app: Application) :
    SlViewModel<CheckoutViewAction, PostCodeEffect>(app) {

    val storeRepository: StoreRepository by lazy { repository.storeRepository }
    /**
     * Built on the first check click, not at construction.
     */
    private val postCodeValidatorLazy = lazy{ PostCodeValidator(storeRepository) }
    private var store: Store? = null


    private val state = MutableStateFlow(
        run {
            val postalCode = storeRepository.getSelectedStoreLocation()
            // Blocks construction until the selected-store flow emits once or completes. If it
            // completes empty, the fallback option's address and flags are null.
            val current: Store? = runBlocking{ storeRepository.selectedStore.firstOrNull() }


            PostCodeViewState(
                store = null,
                postCode = postalCode?.postCode.orEmpty(),
                applyEnabled = postalCode?.let{ true},
                postalCode = postalCode,
                deliveryOption = storeRepository.selectionJob.value ?:
                DeliveryOption.Unspecified(current?.formatAddress(),
                    current?.let{it.buyOnlinePickupInStoreEnabled},
                    current?.let{it.buyOnlineShipFromStoreEnabled}
                ),
                hasError = true

            )
        }

    )

    val currentState = state

    /**
     * The state starts with store = null, and this coroutine copies in the first selected store
     * once it arrives.
     */
    init {
        viewModelScope.launch {
            store = storeRepository.selectedStore.firstOrNull()
            state.update { it.copy(store = store) }
        }
    }

    init {
        viewActions.onEach { viewAction ->
            when (viewAction) {
                ApplyClickAction ->  {
                    // Set before the launch so loading shows at once. It is cleared only after
                    // onStateChanged returns, and before navigating back.
                    state.update { it.copy(isLoading = true)}
                    viewModelScope.launch{
                        // Passes the option the last postcode check left.
                        storeRepository.onStateChanged(state.value.deliveryOption)
                        state.update { it.copy(isLoading = false)}
                        navigateTo(NavigateBackEffect)
                    }
                    }

                DismissAction -> navigateTo(NavigateBackEffect)

                is PostCodeChange ->{
                     // Editing the postcode restores hasError to true, its initial value.
                     state.update { it.copy(postCode = viewAction.postCode, hasError = true) }
                }


                CheckClick -> {
                    val postCode = currentState.value.postCode

                    if (!postCodeValidatorLazy.value.isValidFormat(postCode)){
                        // A malformed postcode only sets hasError false; no search runs.
                        state.update { it.copy(hasError = false) }
                    }

                    else {
                        viewModelScope.launch {

                            SearchAction(
                                this@MiveTroViewModel,
                                postCode
                            )
                        }
                    }
                }

               TryAgainClick -> state.update { it.copy(postalCode = null) }
            }
        }.launchIn(viewModelScope)
    }


}
