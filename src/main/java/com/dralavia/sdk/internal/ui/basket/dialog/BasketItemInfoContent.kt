/*
 * Renders the basket item dialog by collecting the view model's state, building a discount label
 * and a list of item actions, and handing both to the shared product section. The share, pause and
 * wishlist entries depend on flags in the state, while the remove entry is added on every render.
 * Most clicks become ViewAction values sent through postViewAction. The share entry instead shares
 * the product's online URL itself and logs an analytics event.
 */
package com.dralavia.sdk.internal.ui.basket.dialog

import app.analytics.AnalyticsReporter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.hm.monki.monkispace.R
import app.config.Labels
import app.config.SlSessionState
import app.basket3.DiscountLabels
import app.navigation.ShopAction
import basket.dialog.BasketItemViewState
import kotlinx.coroutines.flow.StateFlow
import app.previews.ManageItemAction
import app.previews.createShareAction
import app.previews.renderProductSection
import app.dralavia.DialogHelper

@Composable
internal fun renderContent(
    viewState: StateFlow<BasketItemViewState>,
    postViewAction: (ViewAction) -> Unit,
    labels: Labels = SlSessionState.sessionHelper.labels
) {
    val context = LocalContext.current
    val dialogTitle = stringResource(R.string.sl_basket_dialog_label)

    // Each new emission from the flow recomposes this function, so the product, label and options
    // below are rebuilt from the latest state.
    val state by viewState.collectAsState()
    val product = state.basketItem.product

    // The label is built from the session labels, the basket item and any x-for-y offer
    // information passed in with the state.
    val discountLabel = DiscountLabels.createDiscountLabel(
        labels = labels,
        basketItem = state.basketItem,
        extraXForYInformation = state.xForYInformation
    )

    // listOfNotNull drops every null entry, so hidden options leave no gaps. The remaining entries
    // keep the order share, pause, wishlist, remove.
    val optionsList = listOfNotNull(
        createShareAction(state.showShareOption) {
            // When the product has no online URL, nothing is shared and no event is logged.
            product.onlineUrl?.let {
                DialogHelper.shareText(context, it)
                AnalyticsReporter.logEvent(ShopAction.ShareItem(product), null)
            }
        },
        if (state.showPauseOption) {
            val isPaused = state.basketItem.paused

            // The label and icon offer the opposite of the current state. For example, a paused
            // item shows the unpause text with the resume icon.
            val pauseText = if (isPaused) {
                stringResource(R.string.sl_general_unpause_action)
            } else {
                stringResource(R.string.sl_general_pause_action)
            }

            val pauseIcon = if (isPaused) {
                painterResource(R.drawable.sl_ic_item_resume)
            } else {
                painterResource(R.drawable.sl_ic_item_pause)
            }

            ManageItemAction(pauseText, pauseIcon) {
                postViewAction(
                    ViewAction.PauseClicked
                )
            }
        } else null,
        if (state.showWishlistOption) {
            val isWishlistAlready = state.isWishlistItem

            // The same pattern applies here: an item already in the wishlist shows the
            // remove-from-favorites text with the filled icon.
            val wishlistText = if (isWishlistAlready) {
                stringResource(R.string.sl_general_removeFromFavorites_action)
            } else {
                stringResource(R.string.sl_general_addToFavorites_action)
            }

            val wishlistIcon = if (isWishlistAlready) {
                painterResource(R.drawable.sl_wishlist_filled)
            } else {
                painterResource(R.drawable.sl_wishlist)
            }

            ManageItemAction(
                wishlistText,
                wishlistIcon,
            ) { postViewAction(ViewAction.WishlistClicked) }
        } else null,
        ManageItemAction(
            stringResource(R.string.sl_general_remove_action),
            painterResource(R.drawable.sl_ic_delete),
        ) { postViewAction(ViewAction.RemoveFromBagClicked) },
    )

    // The section's onShareClick callback posts CloseClicked, while sharing itself is handled by
    // the share entry in the related options.
    renderProductSection(
        title = dialogTitle,
        product = product,
        discountLabel = discountLabel,
        onShareClick = { postViewAction(ViewAction.CloseClicked) },
        related = optionsList
    )
}
