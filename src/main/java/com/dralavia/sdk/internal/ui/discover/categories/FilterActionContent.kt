/*
 * Wraps the filter icon in a button that asks the handler to open the filter dialog; the button is
 * clickable only while some filters are selected.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun FilterActionContent(
    onFilterOpen: (CategoryScreenAction) -> Unit,
    category: DiscoverCategoriesViewState
) {
    IconButton(
        onClick = {
            onFilterOpen(CategoryScreenAction.OpenFilterDialog)
        },
        enabled = category.selectedFilters.isNotEmpty()
    ) {
        FilterButtonContent(category)
    }
}
