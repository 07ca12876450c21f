/*
 * Click callback that posts ItemClicked for the one purchase item captured at construction.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import app.checkout.model.ReturnsAware

internal class PurchaseItemClickAction(
    private val postViewAction: (PurchaseHistoryAction2) -> Unit,
    private val item: ReturnsAware,
) : Function0<Unit> {

    override fun invoke() {
        postViewAction(PurchaseHistoryAction2.ItemClicked(item))
    }
}
