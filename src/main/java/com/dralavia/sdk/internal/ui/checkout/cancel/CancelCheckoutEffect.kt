/*
 * One-shot outcomes the cancel flow posts; ConfirmCancelAction posts Cancel on success and Retry
 * on failure.
 */
package com.dralavia.sdk.internal.ui.checkout.cancel

import app.basket2.ClearBasketEffectBase

internal sealed class CancelCheckoutEffect : ClearBasketEffectBase {
    data object Cancel : CancelCheckoutEffect()
    data object Retry : CancelCheckoutEffect()
    data object Back : CancelCheckoutEffect()
}
