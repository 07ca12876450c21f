package com.dralavia.sdk.internal.ui.purchaseHistory

import app.dralavia.ViewAction
import app.checkout.model.ReturnsAware

/**
 * The screen reports each user intent through postViewAction as one of these.
 */
internal sealed class PurchaseHistoryAction : ViewAction {

    object Refresh : PurchaseHistoryAction()

    class ItemClicked(val item: ReturnsAware) : PurchaseHistoryAction()

    object LoadMore : PurchaseHistoryAction()

    object Back : PurchaseHistoryAction()

    object Retry : PurchaseHistoryAction()
}
