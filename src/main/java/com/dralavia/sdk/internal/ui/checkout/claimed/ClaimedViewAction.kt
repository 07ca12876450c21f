/*
 * User actions the claimed screen sends; ContinueClicked is the only one.
 */
package com.dralavia.sdk.internal.ui.checkout.claimed

import app.dralavia.ViewAction

sealed class ClaimedViewAction : ViewAction {
    data object ContinueClicked : ClaimedViewAction()
}
