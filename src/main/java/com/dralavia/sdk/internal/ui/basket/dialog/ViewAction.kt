/*
 * Lists the four clicks the basket item dialog can report to its view model.
 */
package com.dralavia.sdk.internal.ui.basket.dialog


sealed class ViewAction : app.dralavia.ViewAction {
    data object CloseClicked : ViewAction()
    data object WishlistClicked : ViewAction()
    data object RemoveFromBagClicked : ViewAction()
    data object PauseClicked : ViewAction()
}
