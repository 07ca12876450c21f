package com.dralavia.sdk.internal.ui.teldaVex

import app.teldavex.TeldaVexVerificationArgs
import app.dralavia.ViewAction

internal sealed class TeldaVexAction : ViewAction {
    object Start : TeldaVexAction()
    object Retry : TeldaVexAction()
    /**
     * The signature in the request is what gets persisted as the token.
     */
    class Verify(val request: TeldaVexVerificationArgs) : TeldaVexAction()
    object Dismiss : TeldaVexAction()
}
