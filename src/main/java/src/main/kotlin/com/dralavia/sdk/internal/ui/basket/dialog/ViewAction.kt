package com.dralavia.sdk.internal.ui.basket.dialog

import core.BaseViewAction

/**
 * User inputs from the dialog; each is handled in handleViewAction.
 */
sealed class ViewAction : BaseViewAction {
    data object CloseClicked : ViewAction()
    data object WishlistClicked : ViewAction()
    data object RemoveFromBagClicked : ViewAction()
    data object PauseClicked : ViewAction()
}
