package com.dralavia.sdk.internal.ui.checkout.cancel

import com.dralavia.sdk.internal.common.SlViewAction

/**
 * CancelCheckout comes from the "yes" button; CloseDialog comes from "no" or dismissing the
 * section.
 */
internal sealed class CancelCheckoutViewAction: SlViewAction {
    data object CancelCheckout : CancelCheckoutViewAction()
    data object CloseDialog : CancelCheckoutViewAction()
}
