/*
 * When invoked, posts PurchaseHistoryAction2.Retry through the function it was given.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

class RetryAction(private val postViewAction: (PurchaseHistoryAction2) -> Unit) : () -> Unit {
    override fun invoke() = postViewAction(PurchaseHistoryAction2.Retry)
}
