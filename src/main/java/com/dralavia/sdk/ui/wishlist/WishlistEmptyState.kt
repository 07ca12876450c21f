/*
 * Draws the empty-wishlist view: an illustration, a title and body text taken from string
 * resources, and one primary button that sends WishlistAction.ContinueShoppingClicked through
 * onAction. With the default empty onAction, tapping the button does nothing.
 */
package com.dralavia.sdk.ui.wishlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ui.button.PrimaryButton
import com.hm.monki.monkispace.R
import components.WishlistEmptyStateContent
import ui.wishlist.content.WishlistComposables.emptyWishlistContent

@Composable
internal fun EmptyWishlistContent(
    onAction: (WishlistAction) -> Unit = {},
) {
    WishlistEmptyStateContent(
        illustration = emptyWishlistContent,
        title = stringResource(R.string.sl_favorites_emptyTitle_label),
        text = stringResource(R.string.sl_favorites_emptyBody_text),
        buttons = {
            PrimaryButton(
                onClick = { onAction(WishlistAction.ContinueShoppingClicked) },
                text = stringResource(R.string.sl_basket_emptyContinueShopping_action),
            )
        },
        null,
    )
}
