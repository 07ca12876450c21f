package com.dralavia.sdk.internal.ui.teldaVex

/**
 * One-shot outcomes the fragment acts on: close the sheet, or show an error dialog.
 */
sealed class TeldaVexEffect {
    object Verified : TeldaVexEffect()
    object Conflict : TeldaVexEffect()
    object Failed : TeldaVexEffect()
}
