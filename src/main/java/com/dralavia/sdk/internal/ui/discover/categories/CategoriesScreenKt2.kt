/*
 * Builds the category discovery screen in Compose: a scaffold with a top bar, an optional resell
 * label and the category content, plus a sample view state for previews. The view state flows in
 * and every user interaction flows out through the single onEvent callback as a
 * CategoryScreenAction, wrapped in small handler classes. CategoryContent shows tabs only when
 * there are several categories, then the filter selection, then an animated page for the selected
 * category. Each category keeps its own list scroll state across tab switches.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import app.cart.quantity.TopBar
import app.modifiers.screenInsetsPadding
import repository.sampleCategory as previewCategory
import app.repository.teddyCoatProduct as previewProduct
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import app.filter.CategoryTabRow
import app.filter.showSelection
import app.discover.filters.CategoryAnimatedContent
import app.discover.filters.CategorySortSelector
import app.discover.filters.filters

/**
 * View state used for previews: the preview category and its sub categories,
 * each showing five preview products.
 */
internal val previewViewState: DiscoverCategoriesViewState = run {
    val root = previewCategory
    // The root is appended after its sub categories, so a root with two sub categories yields
    // three pages, with the root last.
    val categories = root.subCategories + listOf(root)
    // Each page gets the same five preview products; if a category appeared twice, only its last
    // entry would be kept.
    val pages = categories.associateWith {
        DiscoverState.WithProducts(
            listOf(previewProduct, previewProduct, previewProduct, previewProduct, previewProduct),
            0,
            false,
            false
        )
    }
    val category = previewCategory
    // The preview category fills both of the first two arguments and is the only key given the
    // shared filters.
    DiscoverCategoriesViewState(
        category,
        category,
        pages,
        mapOf(category to filters)
    )
}

/**
 * Main screen composable for product categories.
 * Displays the top bar, the resell label and the category content.
 *
 * @param viewState Current state of the category screen
 * @param onEvent Callback for handling user actions
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "CoroutineCreationDuringComposition")
@Composable
internal fun CategoriesScreen(
    viewState: DiscoverCategoriesViewState,
    onEvent: (CategoryScreenAction) -> Unit = {}
) {
    // The scaffold's content padding is ignored; insets come from screenInsetsPadding on the inner
    // column instead.
    Scaffold(scaffoldState = rememberScaffoldState()) {
        Column(Modifier.fillMaxSize().screenInsetsPadding()) {
            TopBar(
                title = { Column { CategoryTopBarContent(viewState) } },
                navigationIcon = { BackHandlerContent(onEvent) },
                actions = { FilterActionContent(onEvent, viewState) }
            )
            if (viewState.showResell) {
                ResellLabel()
            }
            CategoryContent(viewState, onEvent)
        }
    }
}

/**
 * Category tabs, filter bar and the animated page of the selected category.
 */
@Composable
internal fun CategoryContent(
    viewState: DiscoverCategoriesViewState,
    onEvent: (CategoryScreenAction) -> Unit
) {
    // One list state per category so each page keeps its scroll position.
    val listStates = viewState.categoryKeys.associateWith { rememberLazyListState() }
    Column(Modifier.fillMaxSize()) {
        // With a single category the tab row is left out, and only the filters and the page are
        // shown.
        if (viewState.hasMultipleCategories) {
            // The click handler is remembered per onEvent, so recompositions pass the same
            // instance to the tab row.
            CategoryTabRow(
                viewState.categoryKeys,
                remember(onEvent) { CategoryClickHandler(onEvent) },
                viewState.selectedCategory,
                Modifier
            )
        }
        // FilterChangeHandler is rebuilt on every composition, unlike the remembered clear
        // handler, because it reads the current filterOptions: if adding a value leaves no
        // selected values, it sends ClearFilter, otherwise ApplyFilter with the updated map.
        showSelection(
            viewState.filterOptions,
            FilterChangeHandler(viewState, onEvent),
            remember(onEvent) { OnClearFilters(onEvent) }
        )
        Spacer(Modifier.height(12.dp))
        // During a tab change, both the leaving and the entering category render through this
        // lambda, each drawing its own page with its own entry from listStates.
        AnimatedContent(
            targetState = viewState.selectedCategory,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = CategorySortSelector(viewState.categoryKeys),
            label = "Tab slide animation"
        ) { category ->
            Column { CategoryAnimatedContent(listStates, viewState, onEvent).run { invoke(category) } }
        }
    }
}

/**
 * Centered resell label in the brand highlight color.
 */
@Composable
fun ResellLabel() {
    val btnLabelSmall = LocalTypography.current.btnLabelSmall
    // The resell string is cased to match the small button label style it is drawn in.
    val text = stringResource(R.string.sl_general_resell_label).applyTextCase(btnLabelSmall)
    val brandHighlight = LocalSlColors.current.brandHighlight
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = brandHighlight,
        textAlign = TextAlign.Center,
        style = btnLabelSmall
    )
}
