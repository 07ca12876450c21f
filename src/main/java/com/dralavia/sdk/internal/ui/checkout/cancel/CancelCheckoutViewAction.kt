/*
 * Intents the screen emits: CancelCheckout for Yes, CloseDialog for No or section click.
 */
package com.dralavia.sdk.internal.ui.checkout.cancel

import app.dralavia.ViewAction

internal sealed class CancelCheckoutViewAction: ViewAction {
    data object CancelCheckout : CancelCheckoutViewAction()
    data object CloseDialog : CancelCheckoutViewAction()
}
