/*
 * Defines the dialog's one-shot effect, with Back as its only case.
 */
package com.dralavia.sdk.internal.ui.basket.dialog

import app.basket2.ClearBasketEffectBase

sealed class DialogEffect : ClearBasketEffectBase {
    data object Back : DialogEffect()
}
