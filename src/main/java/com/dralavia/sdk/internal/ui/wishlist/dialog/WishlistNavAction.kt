/*
 * Navigation outputs of the wishlist dialog, where Back is the only case.
 */
package com.dralavia.sdk.internal.ui.wishlist.dialog

import app.basket2.ClearBasketEffectBase

sealed class WishlistNavAction : ClearBasketEffectBase {
    data object Back : WishlistNavAction()
}
