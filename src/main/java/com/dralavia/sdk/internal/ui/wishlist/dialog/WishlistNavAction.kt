package com.dralavia.sdk.internal.ui.wishlist.dialog

import navigation.SlNavAction

/**
 * Navigation requests from the view model, consumed by the dialog fragment.
 */
sealed class WishlistNavAction : SlNavAction {
    data object Back : WishlistNavAction()
}
