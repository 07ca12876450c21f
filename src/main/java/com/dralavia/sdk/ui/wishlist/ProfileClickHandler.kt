/*
 * No-argument callback that forwards a profile click as ProfileClicked.
 */
package com.dralavia.sdk.ui.wishlist

internal class ProfileClickHandler(
    private val onAction: (WishlistAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(WishlistAction.ProfileClicked)
    }
}
