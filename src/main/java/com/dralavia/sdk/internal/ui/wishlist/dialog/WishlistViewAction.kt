package com.dralavia.sdk.internal.ui.wishlist.dialog

import com.dralavia.sdk.internal.common.SlViewAction

/**
 * Clicks in the dialog content, handled in the view model's init.
 */
sealed class WishlistViewAction : SlViewAction {
    data object CloseClicked : WishlistViewAction()
    data object RemoveClicked : WishlistViewAction()
}
