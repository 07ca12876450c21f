/*
 * Holds the add-to-bag button's loading state and mode, starting Disabled in AddToBag mode.
 */
package productdetails

import ui.button.LoadingState

data class AddToBagButtonState(
    val state: LoadingState = LoadingState.Disabled,
    val mode: AddToBagMode = AddToBagMode.AddToBag,
)
