package com.dralavia.sdk.ui.explore.staticExplore

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.explore.ui2.StaticExploreState
import app.dialog.ExploreScanSection

/**
 * Content of the scan item inside the lazy list.
 *
 * @param state current state of the static explore screen.
 * @param index index passed on to the scan screen.
 * @param onAction callback invoked when scanning is requested.
 */
internal fun titleItemLambda(
    state: StaticExploreState,
    index: Int,
    onAction: (StaticExploreAction) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    ExploreScanSection(
        iconRes = index,
        checkoutOnly = !state.isStoreActive,
        onScannerClicked = {
            onAction(StaticExploreAction.ScannerClicked)
        },
        modifier = Modifier.fillMaxWidth()
    )
}
