/*
 * Wraps an action callback as a no-argument function that posts RemoveClicked.
 */
package com.dralavia.sdk.internal.ui.wishlist.dialog

class RemoveClickInvoker(
    val onAction: (WishlistViewAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(WishlistViewAction.RemoveClicked)
    }
}
