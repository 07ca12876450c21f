/*
 * Renders the wishlist screen in Compose. WishlistScreen draws the top bar and then picks its
 * content from the wishlist state. The same onAction callback is passed down to every child, so
 * each user input leaves the screen as a WishlistAction. The screen keeps no state of its own and
 * draws only what viewState gives it.
 */
package com.dralavia.sdk.ui.wishlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.topbar.SlTopAppBar
import app.ui.focus.withTouchTarget
import app.cart.quantity.errorRetry
import app.cart.quantity.renderHeader
import app.previews.ProductCard
import com.hm.monki.monkispace.R

/**
 * The default onAction ignores every action, so a caller that leaves it out gets a screen whose
 * clicks do nothing.
 */
@Composable
public fun WishlistScreen(
    viewState: WishlistViewState,
    onAction: (WishlistAction) -> Unit = {}
) {
    Column(
        Modifier.fillMaxSize().withTouchTarget()
    ) {
        FavoritesTopBar(viewState.showProfile, onAction)

        when (val wishlistState = viewState.wishlistState) {
            // While loading, only the header is shown below the top bar.
            WishlistState.Loading -> renderHeader()
            is WishlistState.WithWishlist -> WishlistItems(wishlistState, onAction)
            // Retry only sends WishlistAction.Retry, and the reload is left to whoever handles
            // that action.
            WishlistState.Error -> errorRetry {
                onAction(WishlistAction.Retry)
            }
        }
    }
}

@Composable
public fun WishlistItems(
    wishlistState: WishlistState.WithWishlist,
    onAction: (WishlistAction) -> Unit
) {
    // An empty items list shows the empty view even if soldItems is not empty.
    if (wishlistState.items.isEmpty()) {
        EmptyWishlistContent(onAction)
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // Keys must be unique, so a product must not repeat within items, or LazyColumn
            // throws.
            items(wishlistState.items, key = ProductKeyMapper) { product ->
                val isSold = product in wishlistState.soldItems
                // A product found in soldItems is drawn with inStock false, and the same isSold
                // flag goes to the more-options handler. Membership is tested with in, so the
                // product type's equality decides which items count as sold.
                ProductCard(
                    product,
                    Modifier.clickable(onClick = ItemClickHandler(
                        onAction = onAction,
                        product = product
                    )),
                    inStock = !isSold,
                    onMoreClick = MoreClickHandler(
                        onAction = onAction,
                        product = product,
                        isSold = isSold
                    )
                )
            }
        }
    }
}

@Composable
public fun FavoritesTopBar(
    showProfile: Boolean,
    onAction: (WishlistAction) -> Unit
) {
    SlTopAppBar(
        stringResource(R.string.sl_favorites_title_label)
    ) {
        // With showProfile false, the bar keeps its title but shows no profile button.
        if (showProfile) {
            // Keyed on onAction, so the handler is rebuilt only when the callback changes.
            IconButton(
                onClick = remember(onAction) { ProfileClickHandler(onAction = onAction) },
                content = profileTopBarLambda
            )
        }
    }
}
