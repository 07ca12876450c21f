/*
 * Dismiss action the receipt screen posts to its view model.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import app.dralavia.ViewAction

internal sealed class PurchaseReceiptViewAction : ViewAction {
    object SlViewActionDismissed : PurchaseReceiptViewAction()
}
