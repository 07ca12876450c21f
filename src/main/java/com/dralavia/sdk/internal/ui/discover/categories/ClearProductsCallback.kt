package com.dralavia.sdk.internal.ui.discover.categories

import androidx.compose.runtime.MutableState
import app.checkout.model.CategoryFilter.FilterType
import app.checkout.model.FilterValue

/**
 * Callback for clearing all product filters.
 * Removes all active filter selections.
 */
class ClearProductsCallback(
    val productsState: MutableState<Map<FilterType, List<FilterValue?>>>
) : () -> Unit {
    /**
     * Replaces the whole map with one that has no keys, so every filter type is cleared at once;
     * the state write notifies readers.
     */
    override fun invoke() {
        productsState.value = emptyMap()
    }
}
