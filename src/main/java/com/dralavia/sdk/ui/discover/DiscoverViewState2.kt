/*
 * Holds everything the discover screen renders as one immutable value that the view model replaces
 * through copy. The secondary constructor gives the state before any load: no store, no tabs, the
 * Brand collection and Loading.
 */
package com.dralavia.sdk.ui.discover

import app.config.PromotedStore
import app.discover.CategoryTopItem
import app.repository.ProductSource
import app.repository.Store
import app.alneto.DeliveryOption

data class DiscoverViewState2(
    val topCategories: List<CategoryTopItem>,
    val selectedTopCategoryIndex: Int,
    val showProfile: Boolean,
    val alneToState: DeliveryOption?,
    val discoverState: DiscoverViewState,
    val showResellTabs: Boolean,
    val fullReach: Boolean,
    val currentCollection: ProductSource,
    val store: Store?,
    val isStoreVerified: Boolean,
    val showSearch: Boolean,
    val promotedStore: PromotedStore?,
    val brandEcomUrl: String?,
    val isVelnoRoEnabled: Boolean
) {
    constructor(
        showProfile: Boolean,
        showSearch: Boolean,
        brandEcomUrl: String?,
        isVelnoRoEnabled: Boolean
    ): this(
        topCategories = emptyList(),
        selectedTopCategoryIndex = 0,
        showProfile = showProfile,
        alneToState = null,
        discoverState = DiscoverViewState.LoadingState,
        showResellTabs = false,
        fullReach = false,
        currentCollection = ProductSource.Brand,
        store = null,
        isStoreVerified = false,
        showSearch = showSearch,
        promotedStore = null,
        brandEcomUrl = brandEcomUrl,
        isVelnoRoEnabled = isVelnoRoEnabled
    )

    /**
     * Returns a copy with index 0 when the index lies past the last tab, otherwise this same
     * instance. Example: three tabs give lastIndex 2, so index 5 becomes 0. An empty list has
     * lastIndex -1, so any index of 0 or more becomes 0.
     */
    fun clampSelectedIndex(): DiscoverViewState2 {
        val maxIndex = topCategories.lastIndex
        return if (selectedTopCategoryIndex > maxIndex) {
            copy(selectedTopCategoryIndex = 0)
        } else {
            this
        }
    }
}
