/*
 * Handles a submit from the store picker as a function object that takes the current Picker state.
 * It marks that state loading, then, inside the view model's scope, resolves the chosen store and
 * either saves it or sends the user to a clear-basket screen. The loading flag blocks repeated
 * submits, and every path that does not call setStore resets it to false here.
 */
package com.dralavia.sdk.internal.ui.store

import androidx.lifecycle.viewModelScope
import app.checkout.model.FulfillmentMethod
import com.dralavia.sdk.ui.clearBasket.ClearBasketDataValue
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class WithPickerStateLambda(
    private val viewModel: StorePickerViewModel,
    private val clearBasketValue: ClearBasketDataValue?
) : (StorePickerState.Picker) -> Unit {

    override fun invoke(pickerState: StorePickerState.Picker) {
        // The check reads the pickerState argument, so a second tap that passes a snapshot already
        // marked loading is ignored.
        if (pickerState.isLoading) return
        // Replaces the state with a copy of the passed snapshot rather than updating the current
        // value.
        viewModel.mutableState.update { pickerState.withLoading(true) }
        viewModel.viewModelScope.launch {
            val selectedStore = pickerState.stores
                .getOrNull(pickerState.selectedIndexes.store)
                ?: run {
                    viewModel.mutableState.update { pickerState.withLoading(false) }
                    return@launch
                }
            // CheckoutOnly data bypasses both checks below and saves with the flag set to true.
            if (clearBasketValue is ClearBasketDataValue.CheckoutOnly) {
                viewModel.setStore(selectedStore, true)
            } else {
                val useGeoStatus = viewModel.setStoreUseCase.value.isGeoStatusApplicable()
                val currentStore = pickerState.currentStore
                // A null current store never counts as a difference, so the first selection cannot
                // trigger this prompt.
                val storeTagsDiffer = currentStore != null &&
                    currentStore.storeTagsDisabled != selectedStore.storeTagsDisabled
                when {
                    storeTagsDiffer -> {
                        viewModel.mutableState.update { pickerState.withLoading(false) }
                        viewModel.navigateTo(
                            StorePickerEvent.ClearBasket(
                                ClearBasketDataValue.CheckoutOnly(selectedStore.storeTagsDisabled)
                            )
                        )
                    }
                    // This is reached only when the tags match, and the switch permission is
                    // consulted only when geo status applies.
                    useGeoStatus && !viewModel.setStoreUseCase.value.isStoreSwitchAllowed(selectedStore) -> {
                        viewModel.mutableState.update { pickerState.withLoading(false) }
                        viewModel.navigateTo(
                            StorePickerEvent.ClearBasket(
                                ClearBasketDataValue.ShoppingModes(
                                    FulfillmentMethod.FromStore,
                                    FulfillmentMethod.FromStore
                                )
                            )
                        )
                    }
                    else -> {
                        viewModel.setStore(selectedStore, false)
                    }
                }
            }
        }
    }
}
