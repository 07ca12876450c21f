package com.dralavia.sdk.internal.ui.teldaVex

import app.basket2.ClearBasketEffectBase

/**
 * One-shot outcomes the fragment acts on: close the sheet, or show an error dialog.
 * TeldaVexVerifyUserJob sends exactly one of these for each run.
 */
internal sealed class TeldaVexEffect : ClearBasketEffectBase {
    object Verified : TeldaVexEffect()
    object Conflict : TeldaVexEffect()
    object Failed : TeldaVexEffect()
}
