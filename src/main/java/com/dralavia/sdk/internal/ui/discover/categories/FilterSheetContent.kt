/*
 * Edits a sheet-local copy of the filter selection and hands it to the screen only through
 * onAction when a button is pressed, then closes the sheet.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.quantity.TopBar
import app.checkout.model.CategoryFilter.FilterType
import app.filter.FilterBarComposables.FilterBar
import com.hm.monki.monkispace.R
import ui.button.PrimaryButton

/**
 * The filter sheet: the values of each available filter, picked into a local selection that apply
 * sends to the screen (an empty one clears); clear all drops every filter.
 */
@Composable
internal fun FilterSheetContent(state: DiscoverCategoriesViewState, onAction: (CategoryScreenAction) -> Unit, onClose: () -> Unit) {
    // Keyed on state.filterOptions, so picks survive recomposition but the copy resets to the
    // screen's options whenever those change.
    val selection = remember(state.filterOptions) { mutableStateOf(state.filterOptions) }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        TopBar(title = { Text(stringResource(R.string.sl_discover_filter_action)) }, actions = {
            IconButton(onClose) { Icon(painterResource(R.drawable.sl_ic_close_small), stringResource(R.string.sl_general_close_action)) }
        })
        // One bar per selected filter; a type with no entry in the selection shows no picked
        // values, and the Category type gets a different handler from every other type.
        state.selectedFilters.forEach {
            FilterBar(it, selection.value[it.type].orEmpty(), if (it.type == FilterType.Category) UpdateFilterValue(selection) else OnValueSelected(it, selection))
        }
        PrimaryButton({
            // Flattens every type's values, so {Color: [], Size: []} counts as empty and sends
            // ClearFilter instead of an ApplyFilter with empty lists; onClose runs only after the
            // action is sent.
            onAction(if (selection.value.values.flatten().isEmpty()) CategoryScreenAction.ClearFilter else CategoryScreenAction.ApplyFilter(selection.value))
            onClose()
        }, stringResource(R.string.sl_general_apply_action), Modifier.fillMaxWidth().padding(16.dp))
        // Clear all ignores the local selection and always sends ClearFilter.
        PrimaryButton({ onAction(CategoryScreenAction.ClearFilter); onClose() }, stringResource(R.string.sl_discover_clearAll_action), Modifier.fillMaxWidth().padding(16.dp))
    }
}
