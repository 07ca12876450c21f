package com.dralavia.sdk.ui.explore

import app.alneto.DeliveryOption

/**
 * Type of the banner shown on the Explore screen.
 */
sealed interface ExploreUiState {
    /**
     * No banner; ExploreBannerItem renders nothing for this state.
     */
    object Hidden : ExploreUiState

    object StoreInfoBanner : ExploreUiState

    /**
     * As a data class, two banners are equal exactly when their shop-local states are equal.
     */
    data class AlneToBanner(val alneToState: DeliveryOption) : ExploreUiState
}
