/*
 * Turns the screen event callback into a no-argument function that sends LoadMore each time it is
 * called.
 */
package com.dralavia.sdk.internal.ui.discover.categories

/**
 * Callback that sends [CategoryScreenAction.LoadMore].
 */
class OnRefresh(val onEvent: (CategoryScreenAction) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(CategoryScreenAction.LoadMore)
    }
}
