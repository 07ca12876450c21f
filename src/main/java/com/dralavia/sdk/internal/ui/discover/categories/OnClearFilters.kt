package com.dralavia.sdk.internal.ui.discover.categories

/**
 * Callback for clearing all active filters.
 * Sends [CategoryScreenAction.ClearFilter].
 */
class OnClearFilters(val onEvent: (CategoryScreenAction) -> Unit) : () -> Unit {
    override fun invoke() {
        // Leaves any local filter state alone; only the action is sent.
        onEvent(CategoryScreenAction.ClearFilter)
    }
}
