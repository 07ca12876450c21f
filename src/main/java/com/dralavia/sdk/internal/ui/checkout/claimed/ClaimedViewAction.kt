package com.dralavia.sdk.internal.ui.checkout.claimed

import common.SlViewAction

/**
 * Sealed, so ClaimedViewModel's when must handle every action added here.
 */
sealed class ClaimedViewAction : SlViewAction {
    data object ContinueClicked : ClaimedViewAction()
}
