/*
 * Holds the state of a screen for choosing between store pickup and delivery, and turns each
 * incoming StoreAction into a state change or a navigation request. The constructor builds the
 * first ViewState from the saved store location. It then loads the selected store in the
 * background and collects viewActions for as long as viewModelScope lives. Pickup and delivery
 * clicks switch the option between a concrete choice and Unspecified. Post code actions check the
 * format locally, then ask the repository whether delivery is available. ConfirmAction passes the
 * chosen option to the repository before closing. Every write goes through mutableState, which
 * state exposes read-only.
 */
package app.alneto

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.repository.Result
import app.repository.Store
import app.repository.formatAddress
import app.dralavia.SlViewModel
import validation.PostCodeValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AlneToOptionsViewModel(app: Application) : SlViewModel<StoreAction, NavigationTarget>(app) {
    /**
     * Lazy, so the validator below and the handlers all use the one store repository that is
     * fetched on first use.
     */
    private val repositoryLazy = lazy { repository.storeRepository }

    private val validatorLazy: Lazy<PostCodeValidator> = lazy {
        PostCodeValidator(repositoryLazy.value)
    }

    private val mutableState: MutableStateFlow<ViewState>
    val state: StateFlow<ViewState>
    /**
     * Mirrors state.selectedStore once loaded; the PickUp-to-Unspecified and
     * Delivery-to-Unspecified branches read this field rather than the state copy.
     */
    var selectedShop: Store? = null

    init {
        // Example: with a saved location whose postCode is 12345, the screen opens with that text
        // and isPostCodeValid true; with none, the text is empty and validity stays null, meaning
        // unchecked.
        val current = repositoryLazy.value.getSelectedStoreLocation()

        mutableState =
            MutableStateFlow(
                ViewState(
                    latestVerifiedPostCode = current,
                    isPostCodeValid = if (current != null) true else null,
                    postCodeText = current?.postCode ?: "",
                ),
            )
        state = mutableState

        // The store arrives asynchronously, so actions handled before this finishes see whatever
        // selectedStore the initial ViewState holds.
        viewModelScope.launch {
            selectedShop = repositoryLazy.value.selectedStore.firstOrNull()
            mutableState.update { current ->
                current.copy(selectedStore = selectedShop)
            }
        }

        // Actions are handled one at a time in arrival order; the confirm and post code handlers
        // launch their own coroutines, so the next action can run while their calls are pending.
        viewActions.onEach { action ->
            when (action) {
                Dismiss -> navigateTo(Close)

                is OpenStoreFinderAction -> {
                    // The pickup item works as a toggle: an active PickUp goes back to
                    // Unspecified, and any other option becomes PickUp.
                    when (state.value.option) {
                        is DeliveryOption.PickUp -> {
                            mutableState.update { current ->
                                current.copy(
                                    option = DeliveryOption.Unspecified(
                                        selectedShop?.let { it.formatAddress() },
                                        bopisEnabled = selectedShop?.buyOnlinePickupInStoreEnabled,
                                        bossEnabled = selectedShop?.buyOnlineShipFromStoreEnabled,
                                    ),
                                    selectedStore = selectedShop,
                                )
                            }
                        }

                        else -> {
                            // If no store is selected, nothing changes; otherwise the opening
                            // status label for today is built with the context carried by the
                            // action.
                            val shop = state.value.selectedStore
                            shop?.let { store ->
                                val isShopToday = store.todayOpeningResult.getStatusLabel(action.context)

                                mutableState.update { current ->
                                    current.copy(
                                        option = DeliveryOption.PickUp(
                                            storeId = store.id,
                                            storeName = store.formatAddress(),
                                            storeOpeningHours = isShopToday, latestVerifiedPostCode = current.latestVerifiedPostCode,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }

                // The delivery item works as a toggle: an active Delivery goes back to
                // Unspecified, and any other option becomes Delivery with the last verified post
                // code, which may be null.
                ApplyClick -> {
                    when (state.value.option) {
                        is DeliveryOption.Delivery -> {
                            mutableState.update { current ->
                                current.copy(
                                    option = DeliveryOption.Unspecified(
                                        selectedShop?.let { it.formatAddress() },
                                        bopisEnabled = current.selectedStore?.buyOnlinePickupInStoreEnabled,
                                        bossEnabled = current.selectedStore?.buyOnlineShipFromStoreEnabled,
                                    ),
                                )
                            }
                        }

                        else -> {
                            // Without a selected store the click is ignored, so Delivery is never
                            // built without a storeId.
                            val shop = state.value.selectedStore

                            shop?.let { store ->
                                mutableState.update { current ->
                                    current.copy(
                                        option = DeliveryOption.Delivery(
                                            postCode = current.latestVerifiedPostCode,
                                            storeId = store.id,
                                            storeName = store.formatAddress(),
                                            region = store.region,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }

                // isLoading is set at once, before the coroutine runs, so the screen shows
                // progress during the repository call.
                ConfirmAction -> {
                    mutableState.update {
                        it.copy(isLoading = true)
                    }
                    viewModelScope.launch {
                        // Sends whichever option is current when the coroutine runs; Close is
                        // requested only after this call returns.
                        repositoryLazy.value.onStateChanged(mutableState.value.option)
                        mutableState.update {
                            it.copy(isLoading = false)
                        }
                        navigateTo(Close)
                    }
                }

                is PostCodeAction -> {
                    // Each edit clears any earlier format error by setting the flag back to true.
                    mutableState.update {
                        it.copy(postCodeText = action.code, postCodeHasValidFormat = true)
                    }
                }

                UseLocationAction -> {
                    val current = state.value
                    val postCode = current.postCodeText
                    // A bad format only sets the error flag; no availability request is made.
                    if (!validatorLazy.value.isValidFormat(postCode)) {
                        mutableState.update {
                            it.copy(postCodeHasValidFormat = false)
                        }
                    } else {
                        viewModelScope.launch {
                            mutableState.update {
                                it.copy(postCodeIsLoading = true)
                            }

                            // Result.Failure asks for DismissNavigation and leaves the post code
                            // fields as they were.
                            val response = validatorLazy.value.repository.postCodeAvailability(postCode)

                            when (response) {
                                is Result.Failure -> {
                                    navigateTo(DismissNavigation)
                                }

                                is Result.Success -> {
                                    val postalCode = response.value

                                    // When delivery is unavailable, isPostCodeValid becomes false
                                    // and latestVerifiedPostCode keeps its earlier value.
                                    if (postalCode.deliveryAvailable) {
                                        val shop = state.value.selectedStore

                                        // latestVerifiedPostCode always updates. Only an existing
                                        // Delivery option is rebuilt with it; others pick it up on
                                        // a later ApplyClick.
                                        mutableState.update { current ->
                                            current.copy(
                                                latestVerifiedPostCode = postalCode,
                                                isPostCodeValid = true,
                                                option = when (current.option) {
                                                    is DeliveryOption.Delivery -> {
                                                        // The rebuilt Delivery keeps its storeId but
                                                        // refreshes the name and region from the current
                                                        // store, using an empty name when there is none.
                                                        val option = current.option as DeliveryOption.Delivery

                                                        option.copy(
                                                            postCode = postalCode,
                                                            storeId = option.storeId,
                                                            storeName = shop?.let { it.formatAddress() } ?: "",
                                                            region = shop?.region,
                                                        )
                                                    }

                                                    else -> current.option
                                                },
                                            )
                                        }
                                    } else {
                                        mutableState.update {
                                            it.copy(isPostCodeValid = false)
                                        }
                                    }
                                }
                            }

                            // Runs after either result, so the post code spinner is cleared even
                            // after the dismiss request.
                            mutableState.update {
                                it.copy(postCodeIsLoading = false)
                            }
                        }
                    }
                }

                // Returns validity to null, the same unchecked value used when there is no saved
                // location.
                ResetAction -> {
                    mutableState.update {
                        it.copy(isPostCodeValid = null)
                    }
                }
            }
        }.launchIn(viewModelScope)
    }
}
