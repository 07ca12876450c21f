/*
 * Turns three state flows into the explore list and sends every interaction to the single
 * actionHandler. Rows are built by helper objects and functions that take State objects rather
 * than values, so they read the current value when they compose.
 */
package com.dralavia.sdk.ui.explore

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.checkout.model.CampaignType
import app.checkout.model.SectionType
import app.dialog.CampaignBlock
import app.dialog.ProductSection
import app.dialog.SectionItem
import app.dralavia.ViewAction
import app.explore.ui.IdentifierAction
import app.explore.ui.WelcomeMessageState
import com.dralavia.sdk.ui.brariLix.BrariLixState
import explore.WishlistClicked
import kotlinx.coroutines.flow.StateFlow

/**
 * The explore home: the store header with the welcome message, the service or delivery banner,
 * the stamp card of a verified user, then the store's sections that were not closed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ExploreScreen(
    uiState: StateFlow<ExploreViewState>,
    backgroundImage: Painter?,
    dialogStateView: StateFlow<WelcomeMessageState>,
    brariLixState: StateFlow<BrariLixState>,
    actionHandler: (ViewAction) -> Unit,
) {
    // The flows are collected as State and largely passed down unread, letting helpers such as
    // StickyHeaderContent and ContainsProductCheck read the latest value themselves.
    val state = uiState.collectAsState()
    val dialog = dialogStateView.collectAsState()
    val card = brariLixState.collectAsState()
    val context = LocalContext.current
    Box {
        // The optional background is cropped to fill the Box behind the list; nothing is drawn
        // when it is null.
        backgroundImage?.let { Image(it, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop) }
        LazyColumn {
            // StickyHeaderContent and ExploreBannerItem return content that is invoked right away
            // with the list item scope.
            stickyHeader { StickyHeaderContent(state, context, actionHandler, 0, dialog)(this) }
            item { ExploreBannerItem(state.value.omsBannerType, actionHandler, 1, state)(this) }
            // The stamp card row appears only for a verified store, and the loading placeholder
            // only while loading; both sit above the sections.
            if (state.value.isStoreVerified) item { BrariLixItemContent(actionHandler, card) }
            if (state.value.isLoading) item(content = ExploreComposables.ProductCardItemLambda)
            // Sections whose id is in closedBannerIds are left out, and SectionKeySelector
            // supplies the item keys.
            items(state.value.sections.filter { it.id !in state.value.closedBannerIds }, SectionKeySelector) { section ->
                when {
                    // Checks run in order, so a product-type section with a campaign template
                    // still renders as ProductSection; hasMore counts only when it is exactly
                    // true, so null means no more.
                    section.sectionType == SectionType.ItemModel || section.sectionType == SectionType.InstagramModel -> ProductSection(
                        section.title, section.items, section.sectionType, ProductSelectionActionDispatcher(actionHandler),
                        ContainsProductCheck(state), { actionHandler(WishlistClicked(it)) }, section.hasMore == true,
                        NavigateOnClickAction(actionHandler, section),
                    )
                    section.template == CampaignType.CampaignBlock -> CampaignBlock(
                        section.bodyText, section.title, section.backgroundImage, section.shiftingBackgroundImages,
                        onClick = { actionHandler(IdentifierAction(it)) }, buttons = section.buttons,
                    )
                    else -> SectionItem(section, actionHandler)
                }
            }
        }
    }
}
