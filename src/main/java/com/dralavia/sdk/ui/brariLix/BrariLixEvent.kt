/*
 * Defines the two card events, tap and code scan, as singletons.
 */
package com.dralavia.sdk.ui.brariLix

import app.basket2.ClearBasketEffectBase

sealed class BrariLixEvent : ClearBasketEffectBase {
    object CardTapEvent : BrariLixEvent()

    object CodeScanEvent : BrariLixEvent()
}
