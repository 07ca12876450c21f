package com.dralavia.sdk.internal.ui.teldaVex

import app.dralavia.ViewAction
import app.teldavex.TeldaVexVerificationArgs

/**
 * Inputs from the screen and the WebView client, handled in the view model's action flow.
 */
sealed class TeldaVexAction : ViewAction {
    object Start : TeldaVexAction()
    object Retry : TeldaVexAction()
    /**
     * The signature in the request is verified by the backend (PUT user).
     */
    class Verify(val request: TeldaVexVerificationArgs) : TeldaVexAction()
    object Dismiss : TeldaVexAction()
}
