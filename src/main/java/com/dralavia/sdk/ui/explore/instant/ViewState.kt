/*
 * Immutable explore screen state with store availability, optional configuration, logotype
 * drawable id and list scroll state, each defaulting to None or null.
 */
package com.dralavia.sdk.ui.explore.instant

import androidx.compose.foundation.lazy.LazyListState
import app.config.InstantAppExploreConfiguration

data class ViewState(
    val storeState: StoreAvailability = StoreAvailability.None,
    val config: InstantAppExploreConfiguration? = null,
    val logotypeResource: Int? = null,
    val lazyListState: LazyListState? = null
) {
    /**
     * Computed once at construction, and again by copy because copy calls the constructor. It is
     * true only for an Available store with checkoutOnly set: None, or Available with checkoutOnly
     * false, gives false.
     */
    val isOpen: Boolean = (storeState is StoreAvailability.Available &&
            storeState.checkoutOnly)
}
