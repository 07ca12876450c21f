/*
 * Holds reusable composable lambdas for the instant explore screen: a fixed 16dp list spacer, a
 * legal footer used as the empty-state item, and two preview renderings of ExploreContent. Both
 * previews build a ViewState by hand with an available store, a scan section, a download section
 * and two clickable menu items, then pass empty lambdas for view actions and list-state saving.
 * The two previews differ only in which no-op object each menu item gets as its click handler.
 */
package com.dralavia.sdk.ui.explore.instant

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import app.config.InstantAppExploreConfiguration
import app.config.InstantAppExploreSection
import app.config.MenuItem2
import app.theme.SlLocals

internal object ExploreComposables {

    /**
     * Uses a LazyItemScope receiver so it can be placed directly as an item in a lazy list.
     */
    val spacerComposable: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    val emptyStateComposable: @Composable LazyItemScope.() -> Unit = {
        LegalFooter()
    }

    /**
     * Reads the download section colours from the current theme composition local, so this must
     * run inside a theme that provides it.
     */
    val storePreviewContent: @Composable () -> Unit = {
        val logotypeResource = R.drawable.ic_placeholder_image
        ExploreContent(
            state = ViewState(
                storeState = StoreAvailability.Available(
                    storeName = "Spring street",
                    storeLocation = "New York",
                    checkoutOnly = false,
                    openDate = "Open until xx:xx"
                ),
                config = InstantAppExploreConfiguration(
                    scanSection = InstantAppExploreSection(backgroundImage = logotypeResource),
                    downloadSection = InstantAppExploreSection(
                        backgroundColor = SlLocals.LocalSlColors.current.surfacePrimary.toArgb(),
                        titleBackgroundColor = SlLocals.LocalSlColors.current.surfacePrimary.toArgb(),
                    ),
                    menuItems = listOf(
                        MenuItem2.ClickableItem(name = "Terms and conditions", onItemClicked = NoOpAction),
                        MenuItem2.ClickableItem(name = "MenuItem2", onItemClicked = NoOpCallback),
                    ),
                ),
                logotypeResource = logotypeResource
            ),
            postViewAction = {},
            saveLazyListState = {},
        )
    }

    /**
     * Identical to storePreviewContent except that the menu items use NoOpDismissAction and
     * NoOpClickAction as click handlers.
     */
    val storePreviewAltContent: @Composable () -> Unit = {
        val logotypeResource = R.drawable.ic_placeholder_image
        ExploreContent(
            state = ViewState(
                storeState = StoreAvailability.Available(
                    storeName = "Spring street",
                    storeLocation = "New York",
                    checkoutOnly = false,
                    openDate = "Open until xx:xx"
                ),
                config = InstantAppExploreConfiguration(
                    scanSection = InstantAppExploreSection(backgroundImage = logotypeResource),
                    downloadSection = InstantAppExploreSection(
                        backgroundColor = SlLocals.LocalSlColors.current.surfacePrimary.toArgb(),
                        titleBackgroundColor = SlLocals.LocalSlColors.current.surfacePrimary.toArgb(),
                    ),
                    menuItems = listOf(
                        MenuItem2.ClickableItem(name = "Terms and conditions", onItemClicked = NoOpDismissAction),
                        MenuItem2.ClickableItem(name = "MenuItem2", onItemClicked = NoOpClickAction),
                    ),
                ),
                logotypeResource = logotypeResource
            ),
            postViewAction = {},
            saveLazyListState = {},
        )
    }
}
