package com.dralavia.sdk.internal.ui.discover.categories

import androidx.compose.runtime.MutableState
import app.checkout.model.CategoryFilter.FilterType
import app.checkout.model.FilterValue

/**
 * Handler for taking a snapshot of the current filter state.
 * Passes the current filter selections to the callback.
 */
class FilterSnapshotHandler(
    valuesState: MutableState<Map<FilterType, List<FilterValue?>>>,
    onChanged: (Map<FilterType, List<FilterValue?>>) -> Unit
) : () -> Unit {
    val onChanged: (Map<FilterType, List<FilterValue?>>) -> Unit = onChanged
    val valuesState: MutableState<Map<FilterType, List<FilterValue?>>> = valuesState

    /**
     * Reads valuesState when invoked, not when built, so the latest selection is passed on.
     */
    override fun invoke() {
        onChanged(valuesState.value)
    }
}
