/*
 * Acts as a function of a Composer and an int that draws the item-info dialog, passing the stored
 * click handler and state flow to DialogComposables.itemInfoDialog.
 */
package ui.wishlist.dialog

import androidx.compose.runtime.Composer
import com.dralavia.sdk.internal.ui.wishlist.dialog.WishlistViewAction
import common.DialogComposables
import util.ComposeUtils
import kotlinx.coroutines.flow.StateFlow

internal class DialogContentLambda(
    val changedFlags: Int,
    onItemClick: (WishlistViewAction) -> Unit,
    state: StateFlow<ViewState>
) :
    (androidx.compose.runtime.Composer, Int) -> Unit {

    val onItemClick: (WishlistViewAction) -> Unit

    val state: StateFlow<ViewState>

    init {
        this.onItemClick = onItemClick
        this.state = state
    }

    override fun invoke(
        arg1: androidx.compose.runtime.Composer,
        arg2: Int
    ) {
        // The incoming int is ignored; the stored changedFlags with bit 0x1 set are passed through
        // ComposeUtils.updateChangedFlags instead.
        DialogComposables.itemInfoDialog(ComposeUtils.updateChangedFlags(changedFlags or 0x1), arg1, onItemClick, state)
    }
}
