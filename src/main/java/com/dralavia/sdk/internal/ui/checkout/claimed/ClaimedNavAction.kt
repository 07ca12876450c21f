/*
 * Navigation events the claimed view model emits; Back is the only one.
 */
package com.dralavia.sdk.internal.ui.checkout.claimed

import app.basket2.ClearBasketEffectBase

sealed class ClaimedNavAction : ClearBasketEffectBase {
    data object Back : ClaimedNavAction()
}
