/*
 * Back-button callback that posts the Back action to the screen's action sink.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

internal class BackAction(
    private val postViewAction: (PurchaseHistoryAction2) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        postViewAction(PurchaseHistoryAction2.Back)
    }
}
