/*
 * Draws a full-width, padded two-tab bar in Compose that switches the discover screen between
 * resale and brand products. The tab order in DiscoverTab is used in three places: for the labels,
 * for the highlighted index read from viewState.currentCollection, and for turning a tapped index
 * back into a ProductSource that is posted as CollectionSelected.
 */
package com.dralavia.sdk.ui.discover

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filter.LayoutMode
import app.filter.TabNavigationCategories
import app.repository.ProductSource
import com.hm.monki.monkispace.R

object DiscoverTabs {
    enum class DiscoverTab {
        Resell,
        Collection;

        /**
         * The index is the entry's position in values(), so Resell is 0 and Collection is 1;
         * reordering the entries moves labels, highlight and tap mapping together.
         */
        val index: Int
            get() = values().indexOf(this)

        companion object
    }

    @Composable
    fun renderTabs(viewState: DiscoverViewState2, postViewAction: (DiscoverAction) -> Unit) {
        val focusManager = LocalFocusManager.current
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
        val tabNames = DiscoverTab.values().map { discoverTab ->
            when (discoverTab) {
                DiscoverTab.Resell -> {
                    stringResource(R.string.sl_discoverResell_label)
                }
                DiscoverTab.Collection -> {
                    stringResource(R.string.sl_discoverCollection_label)
                }
            }
        }
        // Focus is cleared first, which closes any open text input, and then the action is posted;
        // any tab other than Resell is sent as ProductSource.Brand.
        val onTabSelected = { index: Int ->
            focusManager.clearFocus(false)
            val value = DiscoverTab.values()[index]
            postViewAction(DiscoverAction.CollectionSelected(
                    if (value == DiscoverTab.Resell) ProductSource.Resell else ProductSource.Brand
                )
            )
        }
        // Every source other than Resell, Brand included, highlights the Collection tab.
        val selectedTabIndex = when (viewState.currentCollection) {
            ProductSource.Resell -> DiscoverTab.Resell.index
            else -> DiscoverTab.Collection.index
        }

        TabNavigationCategories(
            modifier = modifier,
            categories = tabNames,
            onCategorySelected = onTabSelected,
            selectedIndex = selectedTabIndex,
            layoutMode = LayoutMode.Fill
        )
    }
}
