/*
 * Supplies a profile icon for a top bar and four previews that draw WishlistScreen inside SlTheme.
 * Each preview builds its WishlistViewState on PreviewDefaults.sessionState and varies only the
 * wishlist state and the profile flag.
 */
package com.dralavia.sdk.ui.wishlist

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.hm.monki.monkispace.R
import preview.PreviewDefaults
import app.repository.teddyCoatProduct
import app.theme.SlLocals
import app.theme.SlTheme

/**
 * Takes its tint from textPrimary of the current LocalSlColors and uses the profile title string
 * as the icon's content description.
 */
internal val profileTopBarLambda: @Composable () -> Unit = {
    val colors = SlLocals.LocalSlColors.current
    Icon(
        painterResource(R.drawable.sl_ic_profile),
        stringResource(R.string.sl_user_profile_title),
        tint = colors.textPrimary,
    )
}

@Preview
@Composable
private fun WishlistPreviewContent() {
    SlTheme {
        // The same product is passed twice, so the first list of WithWishlist holds two equal
        // entries.
        val product = teddyCoatProduct
        WishlistScreen(
            WishlistViewState(
                PreviewDefaults.sessionState,
                WishlistState.WithWishlist(listOf(product, product), emptyList()),
            ),
        )
    }
}

@Preview
@Composable
private fun WishlistInStockPreviewContent() {
    // Both lists are empty here, with the profile button shown.
    SlTheme {
        WishlistScreen(
            WishlistViewState(
                PreviewDefaults.sessionState,
                WishlistState.WithWishlist(emptyList(), emptyList()),
                true,
            ),
        )
    }
}

@Preview
@Composable
private fun WishlistEmptyPreviewContent() {
    SlTheme {
        WishlistScreen(WishlistViewState(PreviewDefaults.sessionState, WishlistState.Loading, true))
    }
}

@Preview
@Composable
private fun WishlistNoActionPreviewContent() {
    SlTheme {
        // Leaves the wishlist state to the WishlistViewState default and sets only showProfile.
        WishlistScreen(WishlistViewState(PreviewDefaults.sessionState, showProfile = true))
    }
}
