/*
 * User actions the wishlist dialog sends to its view model: close or remove.
 */
package com.dralavia.sdk.internal.ui.wishlist.dialog

import app.dralavia.ViewAction

sealed class WishlistViewAction : ViewAction {
    data object CloseClicked : WishlistViewAction()
    data object RemoveClicked : WishlistViewAction()
}
