/*
 * Bundles the basket screen's user-action handlers into one object so the screen receives them
 * together; most take no argument, while item and more actions receive the tapped Product or
 * BasketItem. Adapters such as StorePickerAdapter implement () -> Unit, so they fit the
 * no-argument slots directly.
 */
package app.basket.ui2

import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.BasketItem

class BasketScreenCallbacks(
  val onStorePickerClicked: () -> Unit,
  val onDeleteBasketClicked: () -> Unit,
  val onUserProfileClicked: () -> Unit,

  val onActivateStudentDiscountClicked: () -> Unit,
  val onCheckoutButtonClicked: () -> Unit,
  val onTransferButtonClicked: () -> Unit,
  val onTransferAndPayButtonClicked: () -> Unit,

  val onItemClicked: (Product) -> Unit,
  val onMoreClicked: (BasketItem) -> Unit,
  val onContinueShoppingClicked: () -> Unit,
) {
  companion object {
    /**
     * Shared instance whose every handler does nothing and ignores any argument.
     */
    val noOp = BasketScreenCallbacks(
      onStorePickerClicked = { },
      onDeleteBasketClicked = { },
      onUserProfileClicked = { },

      onActivateStudentDiscountClicked = { },
      onCheckoutButtonClicked = { },
      onTransferButtonClicked = { },
      onTransferAndPayButtonClicked = { },

      onItemClicked = {  },

      onMoreClicked = { },
      onContinueShoppingClicked = { },
    )
  }
}
