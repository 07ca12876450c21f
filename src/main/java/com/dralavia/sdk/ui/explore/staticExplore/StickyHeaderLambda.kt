package com.dralavia.sdk.ui.explore.staticExplore

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.repository.Store
import storeinfo.StoreDetailsContent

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
        name = info.name,
        isEmbedded = isEmbedded,
        location = info.region,
        timings = info.todayOpeningResult.format(context),
        storeChangeLink = {
            onAction(StaticExploreAction.CurrentStoreClicked)
        }
    )
}
