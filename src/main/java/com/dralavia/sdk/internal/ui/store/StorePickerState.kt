/*
 * Models the store picker screen as three states: initial, loading, and a Picker holding the
 * stores grouped by country, the visible country's stores, the selected country and store indexes,
 * and a loading flag.
 */
package com.dralavia.sdk.internal.ui.store

import app.repository.Store

sealed interface StorePickerState {
    object LoadingState : StorePickerState
    data class Picker(
        val currentStore: Store?,
        val countries: List<String>,
        val stores: List<Store>,
        val selectedIndexes: SelectedIndexes,
        val isLoading: Boolean,
        val storesByCountry: Map<String, List<Store>>
    ) : StorePickerState {
        fun withLoading(loading: Boolean): Picker {
            return copy(isLoading = loading)
        }

        data class SelectedIndexes(
            val country: Int,
            val store: Int
        )
    }

    object InitialState : StorePickerState
}
