package com.dralavia.sdk.internal.ui.teldaVex

import com.dralavia.sdk.internal.common.SlViewAction
import app.teldavex.TeldaVexVerificationArgs

/**
 * Inputs from the screen and the WebView client, handled in the view model's action flow.
 */
sealed class TeldaVexAction : SlViewAction {
    object Start : TeldaVexAction()
    object Retry : TeldaVexAction()
    class Verify(val request: TeldaVexVerificationArgs) : TeldaVexAction()
    object Dismiss : TeldaVexAction()
}
