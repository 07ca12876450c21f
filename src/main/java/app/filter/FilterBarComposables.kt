/*
 * Renders one category filter as a padded column: a title, then a wrapping row of chips, one per
 * filter value. A chip is checked when its value is in the selected list. Tapping a chip only
 * reports its value through onSelect, so the caller owns the selection and must pass back an
 * updated list for a chip to change state.
 */
package app.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.common.applyTextCase
import app.discover.filters.FilterChip
import app.discover.filters.FilterChipItem
import app.checkout.model.FilterValue
import app.checkout.model.CategoryFilter
import app.theme.SlLocals.LocalTypography

object FilterBarComposables {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FilterBar(
        filter: CategoryFilter,
        selected: List<FilterValue>,
        onSelect: (FilterValue) -> Unit = NoOpSelectLambda,
    ) {
        val typography = LocalTypography.current
        val textStyle = typography.labelExtraSmall
        // applyTextCase gets the same labelExtraSmall style that the Text below uses for the
        // title.
        val title = filter.title.applyTextCase(textStyle)
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(title, style = typography.labelExtraSmall)

            Spacer(Modifier.height(16.dp))

            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top)
            ) {
                for(value in filter.values) {
                    // This is a linear lookup by FilterValue equality, so duplicates in selected
                    // make no difference.
                    val isSelected = selected.contains(value)
                    // Keyed on onSelect and value, so each chip keeps the same callback across
                    // recompositions and gets a new one only when either key changes.
                    val clickCallback = remember(onSelect, value) { {
                        onSelect(value)
                    } }
                    FilterChip(FilterChipItem.DefaultItem(filterValue = value, checked = isSelected, onClick = clickCallback))
                }
            }
        }
    }

    /**
     * The default for onSelect: chips stay clickable but clicks have no effect.
     */
    private object NoOpSelectLambda : Function1<FilterValue, Unit> {
        override fun invoke(value: FilterValue) {
        }
    }
}
