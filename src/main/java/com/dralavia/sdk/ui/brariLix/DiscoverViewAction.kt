/*
 * Three argument-free user actions on the card screen, each a singleton.
 */
package com.dralavia.sdk.ui.brariLix

import app.dralavia.ViewAction

sealed class DiscoverViewAction : ViewAction {

    object CloseClicked : DiscoverViewAction()

    object PromotionLinkClicked : DiscoverViewAction()

    object CardClicked : DiscoverViewAction()
}
