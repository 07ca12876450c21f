/*
 * Holds the dialog's immutable UI state: the item, optional XForYInformation, wishlist status,
 * which options to show, and any API error.
 */
package basket.dialog

import app.repository.ApiError
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.XForYInformation

internal data class BasketItemViewState(
  val basketItem: BasketItem,
  val xForYInformation: XForYInformation?,
  val isWishlistItem: Boolean,
  val showPauseOption: Boolean,
  val showWishlistOption: Boolean,
  val showShareOption: Boolean,
  val error: ApiError?,
)
