/*
 * A closed set of five actions a screen posts to its view model; a `when` over them without else
 * must handle each one.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import app.dralavia.ViewAction
import app.checkout.model.ReturnsAware

sealed class PurchaseHistoryAction2 : ViewAction {

    object Refresh : PurchaseHistoryAction2()

    /**
     * The only action that carries data: the entry that was clicked.
     */
    class ItemClicked(val item: ReturnsAware) : PurchaseHistoryAction2()

    object LoadMore : PurchaseHistoryAction2()

    object Back : PurchaseHistoryAction2()

    object Retry : PurchaseHistoryAction2()
}
