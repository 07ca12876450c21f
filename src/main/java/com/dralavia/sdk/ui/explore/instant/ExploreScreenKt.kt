/*
 * Builds the Compose UI for an explore screen. ExploreScreen collects a StateFlow of ViewState and
 * passes its current value to ExploreContent, which lays out a LazyColumn: a logo, then a store
 * header or spacer, then the configured sections, menu items and a trailing item. User actions go
 * back out as ExploreEvent values through postViewAction. The list's scroll state is handed out
 * through saveLazyListState, so a later ViewState can bring it back in as state.lazyListState.
 * Smaller composables draw icons, the scanner button, the legal footer, the member download block
 * and clickable menu items.
 */
package com.dralavia.sdk.ui.explore.instant

import app.theme.SlLocals
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import app.common.applyTextCase
import app.config.InstantAppExploreSection
import app.config.MenuItem2
import app.previews.ItemTrailing
import app.previews.renderActionItem
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.StateFlow
import app.ui.focus.withTouchTarget

@Composable
fun ResourceIcon(
    resourceId: Int?,
    modifier: Modifier = Modifier
) {
    // A null resource id draws nothing. Otherwise the width is fixed at 48dp and the height is
    // left unspecified, so the height comes from the painter.
    resourceId?.let {
        Image(
            painter = painterResource(id = resourceId),
            contentDescription = null,
            modifier = modifier.size(width = 48.dp, height = Dp.Unspecified)
        )
    }
}

/**
 * The padding comes before clip and clickable, so the ripple and touch area cover only the image
 * inside 16dp of padding plus an extra 20dp on top. RoundedCornerShape(50) means 50 percent
 * corners, which rounds the image into a circle or pill.
 */
@Composable
fun ScannerButton(
    onScannerClicked: () -> Unit,
    modifier: Modifier = Modifier
) =
    Image(
        painter = painterResource(id = R.drawable.sl_ic_scanner_rounded),
        contentDescription = null,
        modifier = modifier
            .padding(16.dp)
            .padding(top = 20.dp)
            .clip(RoundedCornerShape(50))
            .clickable {
                onScannerClicked()
            },
    )

/**
 * The opt-in is needed for stickyHeader, which is still an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ExploreContent(
    state: ViewState,
    postViewAction: (ExploreEvent) -> Unit,
    saveLazyListState: (LazyListState) -> Unit,
    modifier: Modifier = Modifier
) {
    val savedLazyListState = state.lazyListState
    // A saved scroll state is remembered from the first composition on
    val lazyListState = if (savedLazyListState == null) {
        rememberLazyListState()
    } else {
        // remember has no keys, so if a later ViewState carries a different saved state, this one
        // still keeps the first object it saw.
        remember { savedLazyListState }
    }

    LazyColumn(
        modifier = modifier.withTouchTarget().fillMaxWidth(),
        state = lazyListState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // Logo at the top
            ResourceIcon(state.logotypeResource, Modifier.padding(top = 28.dp))
        }
        val store = state.storeState
        // The when has no else branch, so any other StoreAvailability case adds no row here.
        when {
            store is StoreAvailability.Available -> {
                // Store details
                stickyHeader {
                    StickyHeaderItem(
                        header = store,
                        modifier = modifier,
                        onAction = postViewAction
                    )
                }
            }

            store is StoreAvailability.None -> {
                item {
                    ExploreComposables.spacerComposable(this)
                }
            }
        }
        val config = state.config
        // Without a config, the list holds only the logo and the store row.
        if (config != null) {
            item {
                // This gets the same LazyListState that drives this column, together with the
                // callback that saves it.
                SectionItemContent(
                    section = config,
                    state = state,
                    onSelect = saveLazyListState,
                    item = lazyListState,
                    onAction = postViewAction
                )
            }

            item {
                OptionalSectionContent(
                    section = config,
                    onAction = postViewAction
                )
            }

            // Bottom action items
            config.menuItems?.let { menuItems ->
                items(menuItems) { menuItem -> MenuItemContent(menuItem, postViewAction) }
            }

            // Trailing item, shown only when a download section is present
            if (config.downloadSection != null) {
                item {
                    ExploreComposables.emptyStateComposable(this)
                }
            }
        }
    }
}

@Composable
fun LegalFooter(modifier: Modifier = Modifier) {
    val legalFooterText = stringResource(id = R.string.sl_instant_app_legal_footer)

    Text(
        text = legalFooterText,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 40.dp,
                vertical = dimensionResource(id = R.dimen.sl_margin)
            ),
        fontSize = 9.sp,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun BecomeMemberSection(
    downloadConfig: InstantAppExploreSection,
    onDownloadClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The background is applied before the horizontal padding, so the colour fills the full width,
    // including the 40dp side insets.
    var target = modifier.fillMaxWidth()
    var addedTopPadding = Modifier.padding(top = 28.dp)

    // Color(Int) reads the value as packed ARGB. For example, 0xFFFFFFFF becomes -1 after toInt,
    // which gives opaque white.
    downloadConfig.backgroundColor?.let {
        target = target.background(Color(it.toInt()))
    }

    downloadConfig.titleBackgroundColor?.let {
        // The top padding comes before the background, so the 28dp gap above the title stays
        // uncoloured.
        addedTopPadding = addedTopPadding.background(Color(it.toInt()))
    }

    target = target.padding(horizontal = 40.dp)

    Column(
        modifier = target,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Text(
            text = stringResource(id = R.string.sl_instantExplore_becomeMember_label),
            modifier = addedTopPadding,
            color = SlLocals.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = SlLocals.typography.productTagLarge,
        )

        Text(
            text = 
                stringResource(id = R.string.sl_instantExplore_becomeMember_text).applyTextCase(
                SlLocals.typography.h2
            ),
            modifier = Modifier.padding(
                top = 20.dp,
            ),
            color = SlLocals.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = SlLocals.typography.h3
        )

        // The vertical padding comes before clickable, so only the badge itself, inside the 24dp
        // bands, reacts to taps.
        Image(
            painter = painterResource(id = R.drawable.google_play_badge),
            contentDescription = null,
            modifier = Modifier
                .width(156.dp)
                .padding(vertical = 24.dp)
                .clickable {
                    onDownloadClicked()
                },
        )
    }
}

@Composable
fun MenuItem(
    menuItem: MenuItem2,
    onClick: (MenuItem2.ClickableItem) -> Unit
) {
    // Only ClickableItem entries are drawn, each with a chevron, and a tap passes that item to
    // onClick. All other MenuItem2 kinds render nothing.
    when (menuItem) {
        is MenuItem2.ClickableItem -> {
            renderActionItem(
                actionType = ItemTrailing.ChevronTrailing,
                text = menuItem.name
            ) {
                onClick(menuItem)
            }
        }

        else -> {}
    }
}

@Composable
fun ExploreScreen(
    viewState: StateFlow<ViewState>,
    postViewAction: (ExploreEvent) -> Unit,
    modifier: Modifier = Modifier,
    saveLazyListState: (LazyListState) -> Unit,
) {
    ExploreContent(
        state = viewState.collectAsState().value,
        postViewAction = postViewAction,
        saveLazyListState = saveLazyListState,
        modifier = modifier
    )
}
