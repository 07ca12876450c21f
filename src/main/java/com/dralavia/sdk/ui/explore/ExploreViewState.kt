package com.dralavia.sdk.ui.explore

import app.checkout.model.ExploreSection
import app.checkout.model.WishlistItem
import app.config.ExploreContentItem
import app.config.ExploreMenuItem
import app.config.PromotedStore
import app.config.SlSessionState
import app.repository.ApiError
import app.repository.Store

/**
 * Snapshot state of the Explore screen.
 */
internal data class ExploreViewState(
    val store: Store? = null,
    val exploreId: String? = null,
    val sections: List<ExploreSection> = emptyList(),
    val banners: List<ExploreSection> = emptyList(),
    val localContentItems: List<ExploreContentItem> = emptyList(),
    val localMenuItems: List<ExploreMenuItem> = emptyList(),
    val showStorePicker: Boolean = true,
    val showWishlist: Boolean = SlSessionState.sessionHelper.featureFlags.wishlist && !SlSessionState.isVelnoRoEnabled(),
    val showProfile: Boolean = SlSessionState.sessionHelper.featureFlags.profile && !(store != null && store.storeTagsDisabled),
    val wishlist: List<WishlistItem> = emptyList(),
    val isLoading: Boolean = true,
    val error: ApiError? = null,
    val isVelnoRo: Boolean = SlSessionState.isVelnoRoEnabled(),
    val isStoreVerified: Boolean = false,
    val omsBannerType: ExploreUiState = ExploreUiState.Hidden,
    val isBrariLixEnabled: Boolean = false,
    val closedBannerIds: Set<String> = emptySet(),
    val promotedStore: PromotedStore? = null,
    val isHeaderVisible: Boolean = true,
    val postLoginRoute: String? = null,
    val loginRoute: String? = null,
)
