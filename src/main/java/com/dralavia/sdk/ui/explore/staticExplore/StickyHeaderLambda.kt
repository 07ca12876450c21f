package com.dralavia.sdk.ui.explore.staticExplore

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.repository.Store
import app.nav.StoreDetailsContent

/**
 * Sticky header showing the current store's details.
 */
internal fun stickyHeaderLambda(
    info: Store,
    context: Context,
    isEmbedded: Boolean,
    onAction: (StaticExploreAction) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    StoreDetailsContent(
        storeName = info.name,
        locationVerified = isEmbedded,
        storeAddress = info.region,
        storeDetail = info.todayOpeningResult.getStatusLabel(context),
        onClick = {
            onAction(StaticExploreAction.CurrentStoreClicked)
        }
    )
}
