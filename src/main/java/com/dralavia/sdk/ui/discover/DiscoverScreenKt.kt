/*
 * Builds the discover screen in Compose: a search header on top, then a weighted column with store
 * details, a banner, optional tabs, a promo banner, the category section and a website footer.
 * Every user interaction goes into the single postViewAction sink. Most callbacks are small
 * objects remembered with that sink as the key, so they keep their identity across recompositions
 * until the sink changes. A LaunchedEffect keyed on the location prompt flag posts ClearFilters
 * after a short delay. The category section switches on the sealed discover state, and the footer
 * derives a display domain from the brand url.
 */
package com.dralavia.sdk.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import ui.button.ButtonSize
import ui.button.SlSizedButton
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.ProductCategory
import app.discover.CategoryTopItem
import app.discover.DiscoverPromoHeader
import app.discover.SearchHeader
import app.discover.FocusStateSetter
import app.discover.OpenUrlAction
import app.filter.TabNavigationCategories
import app.ui.focus.withTouchTarget
import app.nav.StoreDetailsContent
import app.preview.AlneToBanner
import app.previews.ItemTrailing
import app.previews.ThinColoredSurface
import app.previews.renderActionItem
import barcode.renderAction
import app.cart.quantity.errorRetry
import app.cart.quantity.renderHeader
import app.repository.ProductSource
import repository.sampleCategory
import app.theme.SlLocals
import java.net.URI

/**
 * Index 0, the first entry of a list.
 */
const val DefaultSelection: Int = 0

/**
 * Fixed sample list made by copying sampleCategory under new names; the last name is very long so
 * the layout of an overflowing label can be seen.
 */
private val categories: List<ProductCategory> = listOf(
    sampleCategory.copy(name = "Jeans"),
    sampleCategory.copy(name = "Sweatshirts"),
    sampleCategory.copy(name = "Pajamas"),
    sampleCategory.copy(
        name = "This category has an incredibly long name so we can see what happens with the field"
    )
)

/**
 * Only the first top item carries subcategories, so selecting the second one would list no rows.
 */
private val topCategories: List<CategoryTopItem> = listOf(
    CategoryTopItem(
        name = "Man",
        subCategories = categories
    ),
    CategoryTopItem(
        name = "Woman"
    )
)

@Composable
fun DiscoverWebsiteFooter(url: String) {
    val ctx = LocalContext.current
    val urlAsUrl = URI.create(url)
    val colors = SlLocals.LocalSlColors.current

    // Drops the first four characters of the host
    val domain = urlAsUrl.host?.removeRange(0..3) ?: ""

    Column(
        modifier = Modifier
            .background(colors.brandSecondary)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.sl_discoverWebsiteFooter_label),
            style = SlLocals.LocalTypography.current.p
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Only the button label uses the trimmed domain; OpenUrlAction still receives the full url
        // unchanged.
        SlSizedButton(
            OpenUrlAction(ctx, url),
            text = stringResource(R.string.sl_discoverWebsiteFooter_text, domain),
            containerColor = colors.brandSecondary,
            size = ButtonSize.External
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Composable
fun DiscoverCategoriesSection(state: DiscoverViewState2, postAction: (DiscoverAction) -> Unit) {
    val focus = LocalFocusManager.current
    // The when is exhaustive because DiscoverViewState is sealed and has exactly three object
    // cases, so adding a case forces a new branch here.
    when (val discoverState = state.discoverState) {
        is DiscoverViewState.LoadingState -> {
            renderHeader()
        }

        is DiscoverViewState.ErrorState -> {
            // Remembered with postAction as the key, so the same dispatcher instance is reused
            // until the sink changes.
            errorRetry(remember(postAction) { RefreshActionDispatcher(postAction) })
        }

        is DiscoverViewState.LoadedState -> {
            TabNavigationCategories(
                categories = state.topCategories.map { it.name },
                onCategorySelected = FocusActionHandler(focus, postAction),
                selectedIndex = state.selectedTopCategoryIndex
            )

            Spacer(modifier = Modifier.height(20.dp))

            // getOrNull renders no rows instead of throwing when the index is out of range, e.g.
            // index 2 with two top categories; a null subCategories list also renders nothing.
            state.topCategories.getOrNull(state.selectedTopCategoryIndex)?.subCategories?.forEach {
                // Each subcategory row gets a chevron and its own handler bound to that category.
                renderActionItem(
                    ItemTrailing.ChevronTrailing,
                    it.name,
                    CategoryActionHandler(postAction, category = it)
                )
            }
        }
    }
}

@Composable
fun DiscoverPromoBanner(state: DiscoverViewState2, postAction: (DiscoverAction) -> Unit) {
    val isResell = state.currentCollection == ProductSource.Resell
    // One flag picks the drawable and is also passed to the header, so the image and the header
    // content always match the current collection.
    renderAction(
        if (isResell) R.drawable.sl_discover_promo_resell else R.drawable.sl_discover_promo_collection,
    ) {
        // The header is built from the state and then called with the value that renderAction
        // passes into this lambda.
        DiscoverPromoHeader(
            state,
            isResell,
            postAction
        )(it)
    }
}

@Composable
fun DiscoverScreen(viewState: DiscoverViewState2, postViewAction: (DiscoverAction) -> Unit) {
    val baseModifier = Modifier
        .fillMaxSize()
        .withTouchTarget()
    Column(modifier = baseModifier) {
        // Remembered once with empty text and the cursor at offset 0, then passed to SearchHeader.
        val search = remember { TextFieldValue("", TextRange(0, 0)) }
        // Starts false; FocusStateSetter is the only shown writer of this flag.
        val isLocationPromptVisible = remember { mutableStateOf(false) }

        // Arguments are positional. The first boolean reports whether alneToState exists.
        SearchHeader(
            viewState.alneToState != null,
            viewState.showProfile,
            remember(postViewAction) { RetryActionHandler(postViewAction) },
            remember(postViewAction) { LocationActionHandler(postViewAction) },
            remember(isLocationPromptVisible) { FocusStateSetter(isLocationPromptVisible) },
            remember(postViewAction) { DiscoverRetryHandler(onAction = postViewAction) },
            remember(postViewAction) { DiscoverRetryCallback(onAction = postViewAction) },
            viewState.showSearch,
            search,
            true,
        )

        // Clears the filters after a short delay unless the location prompt is visible.
        LaunchedEffect(key1 = isLocationPromptVisible.value) {
            // Because the effect restarts whenever the flag changes, the first composition (flag
            // false) posts ClearFilters after 100 ms. If the flag turns true within that time, the
            // pending delay is cancelled and nothing is posted.
            DiscoverDelayedActionEffect(
                visibleState = isLocationPromptVisible,
                onEvent = postViewAction
            )
        }

        // weight(1f) gives this column the height left below the header; scrolling is enabled only
        // in the loaded state.
        val modifier = if (viewState.discoverState is DiscoverViewState.LoadedState) {
            Modifier.weight(1f).verticalScroll(rememberScrollState())
        } else {
            Modifier.weight(1f)
        }

        Column(
            modifier = modifier
        ) {
            // Store details appear only when a store exists and isVelnoRoEnabled is false.
            viewState.store?.let { store ->
                if (!viewState.isVelnoRoEnabled) {
                    StoreDetailsContent(
                        store.name,
                        locationVerified = viewState.isStoreVerified,
                        storeAddress = store.region,
                        storeDetail = store.todayOpeningResult.getStatusLabel(LocalContext.current),
                        onClick = remember(postViewAction) { DiscoverOpenDetailsLambda(postViewAction) },
                    )
                }
            }

            ThinColoredSurface()

            // The banner is hidden when fullReach is true or there is no alneToState.
            viewState.alneToState?.takeUnless { viewState.fullReach }?.let {
                // Through these wrappers, dismissing posts OpenSearch, and selecting an item posts
                // Reload without using the chosen option.
                AlneToBanner(
                    it,
                    remember(postViewAction) { DiscoverDismissLambda(postViewAction) },
                    remember(postViewAction) { DiscoverItemSelectedLambda(postViewAction) },
                )
            }

            // Tabs are rendered only when showResellTabs is set.
            if (viewState.showResellTabs) {
                DiscoverTabs.renderTabs(viewState, postViewAction)
            }

            // The promo banner and the category section are always rendered, in this top-to-bottom
            // order below the tabs.
            DiscoverPromoBanner(viewState, postViewAction)

            DiscoverCategoriesSection(viewState, postViewAction)

            Spacer(modifier = Modifier.height(24.dp))

            // The footer needs both a non-Resell collection and a non-null brandEcomUrl.
            if (viewState.currentCollection != ProductSource.Resell) {
                viewState.brandEcomUrl
                    ?.let {
                        DiscoverWebsiteFooter(it)
                    }
            }
        }
    }
}
