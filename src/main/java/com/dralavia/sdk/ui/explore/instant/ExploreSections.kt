/*
 * Composable rows for the instant explore screen, each turning its click into an ExploreEvent for
 * onAction.
 */
package com.dralavia.sdk.ui.explore.instant

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.config.InstantAppExploreConfiguration
import app.config.MenuItem2
import app.dialog.ExploreScanSection
import app.nav.StoreDetailsContent

/**
 * Store header built from an available store; it always reports the location as unverified, and a
 * click posts CurrentStoreClicked.
 */
@Composable
internal fun StickyHeaderItem(header: StoreAvailability.Available, modifier: Modifier, onAction: (ExploreEvent) -> Unit) =
    StoreDetailsContent(
        storeName = header.storeName,
        locationVerified = false,
        storeAddress = header.storeLocation,
        storeDetail = header.openDate,
        onClick = { onAction(ExploreEvent.CurrentStoreClicked) },
    )

@Composable
internal fun SectionItemContent(
    section: InstantAppExploreConfiguration,
    state: ViewState,
    onSelect: (LazyListState) -> Unit,
    item: LazyListState,
    onAction: (ExploreEvent) -> Unit,
) = ExploreScanSection(section.scanSection.backgroundImage, state.isOpen, {
    // The list state goes to onSelect before ScanClicked is posted.
    onSelect(item)
    onAction(ExploreEvent.ScanClicked)
})

/**
 * Draws the download section only when the configuration has one.
 */
@Composable
internal fun OptionalSectionContent(section: InstantAppExploreConfiguration, onAction: (ExploreEvent) -> Unit) {
    section.downloadSection?.let { BecomeMemberSection(it, { onAction(ExploreEvent.DownloadClicked) }) }
}

/**
 * The item's onItemClicked is wrapped in MenuItemClicked rather than run here.
 */
@Composable
internal fun MenuItemContent(menuItem: MenuItem2, onAction: (ExploreEvent) -> Unit) =
    MenuItem(menuItem) { onAction(ExploreEvent.MenuItemClicked(it.onItemClicked)) }
