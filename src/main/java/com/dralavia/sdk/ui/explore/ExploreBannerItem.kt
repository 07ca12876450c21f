/*
 * Renders the Explore list's banner row by switching on the given ExploreUiState. The store-info
 * case shows ServiceSelectorScreen built from the current store and the promoted store. The AlneTo
 * case shows AlneToBanner for its delivery option. Each click callback is a small wrapper class
 * that forwards a fixed ExploreAction to onAction. Each wrapper is remembered per onAction, so
 * recompositions reuse the same instance until onAction changes. Both visible cases animate their
 * placement within the lazy list, and every other state emits nothing.
 */
package com.dralavia.sdk.ui.explore

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.explore.ui.ExploreAction
import app.preview.AlneToBanner
import app.serviceselector.ServiceSelectorScreen

/**
 * List item hosting the Explore banner matching the given banner type.
 */
internal class ExploreBannerItem(
    private val bannerType: ExploreUiState,
    private val onAction: (ExploreAction) -> Unit,
    @Suppress("UNUSED_PARAMETER") index: Int,
    private val viewState: State<ExploreViewState>,
) {
    /**
     * The opt-in covers animateItemPlacement, an experimental LazyItemScope modifier used in both
     * visible branches.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val modifier = Modifier

        val bannerOptional = bannerType
        when (bannerOptional) {
            is ExploreUiState.StoreInfoBanner -> {
                val store = currentState(viewState).store
                // Without a store, the StoreInfoBanner case emits no UI for this item.
                if (store != null) {
                    val onStoreInfoClick = remember(onAction) { OpenStoreInfoAction(onAction) }
                    val openStoreLocator = remember(onAction) { OpenStoreLocatorAction(onAction) }
                    val shipFromStoreAvailable = store.shipFromStoreAvailable
                    // Unlike the store, the promoted store is read straight from viewState.value
                    // and passed on even when null.
                    val promotedStore = viewState.value.promotedStore
                    val onStoreClick = remember(onAction) { StoreClickHandler(onAction) }

                    ServiceSelectorScreen(
                        onStoreInfoClick,
                        openStoreLocator,
                        shipFromStoreAvailable,
                        promotedStore,
                        onStoreClick,
                        with(scope) { modifier.animateItemPlacement() },
                    )
                }
            }
            is ExploreUiState.AlneToBanner -> {
                val alneToState = bannerOptional.alneToState
                val alneTo = remember(onAction) { OpenAlneToAction(onAction) }
                // This handler drops whichever DeliveryOption is chosen and always sends
                // ExploreActionShare.
                val delivery = remember(onAction) { AlneToClickHandler(onAction) }

                AlneToBanner(
                    alneToState,
                    alneTo,
                    delivery,
                    modifier = with(scope) { modifier.animateItemPlacement() },
                )
            }
            is ExploreUiState.Hidden -> Unit
            else -> Unit
        }
    }
}
