/*
 * Draws two kinds of horizontal category tab strips in Compose. TabNavigationCategories lays out
 * plain string categories in a scrolling Row, and each entry is drawn by CategoryTabItem as a
 * one-line label with an underline that fades in when selected. CategoryTabRow shows
 * ProductCategory chips in a LazyRow and scrolls to the selected chip whenever its position
 * changes. The caller owns the selection in both cases: these functions only read it and report
 * taps through callbacks, as an index or as the tapped category.
 */
package app.filter

import app.common.applyTextCase
import app.theme.SlLocals
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.ProductCategory
import kotlinx.coroutines.launch
import app.cart.quantity.tabChip

@Composable
internal fun TabNavigationCategories(
    modifier: Modifier = Modifier,
    categories: List<String>,
    onCategorySelected: (Int) -> Unit,
    selectedIndex: Int?,
    layoutMode: LayoutMode = LayoutMode.Flow,
    label: String? = null,
) {
    // Remembered so the strip keeps its scroll offset across recompositions.
    val scrollState = rememberScrollState()
    Row(
        modifier = modifier
            .horizontalScroll(scrollState)
            .padding(top = 22.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 20dp edge spacers appear only in Flow mode; in Fill mode the tabs share the row
        // width by weight, so edge padding is left out.
        if (layoutMode != LayoutMode.Fill) {
            Spacer(modifier = Modifier.width(20.dp))
        }

        categories.forEachIndexed { index, category ->
            val isSelected = selectedIndex != null && index == selectedIndex
            // Only the first tab's text is replaced, and its tap still reports index 0. For
            // example, categories ["A", "B"] with label "All" show "All" and "B".
            val displayName = if (index == 0 && label != null) {
                label
            } else {
                category
            }
            CategoryTabItem(
                isSelected = isSelected,
                onClick = { onCategorySelected(index) },
                label = displayName,
                layoutMode = layoutMode
            )
        }
        if (layoutMode != LayoutMode.Fill) {
            Spacer(modifier = Modifier.width(20.dp))
        }
    }
}

@Composable
internal fun CategoryTabRow(
    categories: List<ProductCategory>,
    onCategorySelected: (ProductCategory) -> Unit,
    selectedCategory: ProductCategory?,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Recomputed on every recomposition; it is -1 when selectedCategory is null or not in the
    // list.
    val index = categories.indexOf(selectedCategory)
    // Keyed on the position, so the scroll runs again only when the selected position changes, not
    // on every recomposition.
    LaunchedEffect(index){
        // indexOf gives -1 when the selection is not in the list; there is nothing to scroll to then
        if (index >= 0) {
            coroutineScope.launch {
                listState.animateScrollToItem(index)
            }
        }
    }
    LazyRow(
        state = listState,
        modifier = modifier.fillMaxWidth().padding(top = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start)
    ) {
        item {
            CategoryComposables.categorySpacer(this)
        }

        // A tab is selected when its position equals the selected category's position; a null or
        // absent selection gives -1, so no chip matches.
        itemsIndexed(categories) { index, tab ->

            val isSelected = index == selectedCategory.let { categories.indexOf(it) }
            val btnLabelTabChip = SlLocals.typography.btnLabelTabChip
            // Selected chips invert the colours: textNegative text on a textPrimary background,
            // while unselected chips use textPrimary on surfacePrimary.
            val textColor = if (isSelected) SlLocals.colors.textNegative else SlLocals.colors.textPrimary
            val backgroundColor = if (isSelected) SlLocals.colors.textPrimary else SlLocals.colors.surfacePrimary
            // The first chip always shows the localized discover-all string instead of its name,
            // but tapping it still passes categories[0] to the callback.
            tabChip(
                text = if (index == 0) stringResource(R.string.sl_discoverAll_label) else tab.name,
                textColor = textColor,
                backgroundColor = backgroundColor,
                modifier = Modifier.clickable { onCategorySelected(tab)},
                style = btnLabelTabChip,
            )
        }

        item {
            CategoryComposables.categoryList(this)
        }
    }
}

/**
 * The RowScope receiver is required because Fill mode uses Modifier.weight to split the row width
 * evenly.
 */
@Composable
internal fun RowScope.CategoryTabItem(
    isSelected: Boolean,
    onClick: () -> Unit,
    label: String,
    layoutMode: LayoutMode
) {
    // Remembered so the same source survives recomposition; with indication null there is no press
    // ripple, and the underline is the only visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = when (layoutMode) {
            LayoutMode.Fill -> Modifier.weight(1f).clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            // IntrinsicSize.Min sizes the column to its content, so the underline spans the
            // label's width rather than the whole row.
            LayoutMode.Flow -> Modifier.width(IntrinsicSize.Min).clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // maxLines 1 with IntrinsicSize.Max width keeps the label on a single line at its natural
        // width.
        Text(
            text = label.applyTextCase(SlLocals.typography.labelExtraSmall),
            modifier = Modifier.width(IntrinsicSize.Max)
                .padding(horizontal = 8.dp),
            maxLines = 1,
            style = SlLocals.typography.btnLabelTab
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The divider fades in and out as isSelected changes.
        AnimatedVisibility(
            visible = isSelected,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            HorizontalDivider(
                color = SlLocals.colors.textPrimary,
                thickness = 2.dp
            )
        }
    }
}
