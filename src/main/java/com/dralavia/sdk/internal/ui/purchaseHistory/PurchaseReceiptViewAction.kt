package com.dralavia.sdk.internal.ui.purchaseHistory

import com.dralavia.sdk.internal.ui.purchaseHistory.SlViewAction

/**
 * Receipt screen view actions; dismissal is the only one.
 */
internal sealed class PurchaseReceiptViewAction : SlViewAction {
    object SlViewActionDismissed : PurchaseReceiptViewAction()
}
