package com.dralavia.sdk.internal.ui.store

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.repository.Store

// Position of the store's country among the map's keys, or null when it is not there.
fun Map<String, *>.indexOfStore(store: Store?): Int? = keys.toList().indexOf(store?.country).takeIf { it != -1 }

// Position of the store inside its country's list, only when that country sits at the given index.
fun Map<String, List<Store>>.indexOfItem(store: Store?, index: Int?): Int? = when {
    // With keys [SE, NO] and a store in NO, index 1 or null returns its position in the NO list,
    // and index 0 returns null.
    index == null || indexOfStore(store) == index -> this[store?.country]
    else -> null
}?.indexOf(store)?.takeIf { it != -1 }

fun MutableStateFlow<StorePickerState>.setNavigateToMain(navigateToMain: Boolean) {
    // Only a PickerState changes. Its isLoading takes the flag, which shows the progress bar.
    update { viewState ->
        when (viewState) {
            is StorePickerState.Picker -> viewState.copy(isLoading = navigateToMain)
            else -> viewState
        }
    }
}
