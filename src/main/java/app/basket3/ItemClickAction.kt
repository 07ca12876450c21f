/*
 * A click handler that can be used as a plain () -> Unit. It shows the item sheet when there is
 * one, otherwise it calls onMoreClicked with the item.
 */
package app.basket3

import app.basket.ui2.BasketScreenCallbacks
import com.dralavia.sdk.internal.repository.data.BasketItem

class ItemClickAction(
    private val sheet: BasketItemSheet?,
    private val item: BasketItem,
    private val actions: BasketScreenCallbacks
) : () -> Unit {

    override fun invoke() {
        sheet?.show() ?: actions.onMoreClicked(item)
    }
}
