/*
 * Draws the filter icon with its localized description, tinted with the primary text colour when
 * any filter is selected and with the disabled colour otherwise.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.hm.monki.monkispace.R
import app.theme.SlLocals.LocalSlColors

@Composable
internal fun FilterButtonContent(category: DiscoverCategoriesViewState) {
    Icon(
        painter = painterResource(R.drawable.sl_ic_filter),
        contentDescription = stringResource(R.string.sl_discover_filter_action),
        tint = if(category.selectedFilters.isNotEmpty()) {
            LocalSlColors.current.textPrimary
        } else {
            LocalSlColors.current.textDisabled
        },
    )
}
