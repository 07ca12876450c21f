/*
 * Wraps an action callback as a no-argument function that posts CloseClicked.
 */
package com.dralavia.sdk.internal.ui.wishlist.dialog

class CloseClickInvoker(
    val onAction: (WishlistViewAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(WishlistViewAction.CloseClicked)
    }
}
