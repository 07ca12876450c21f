package app.basket.ui2

import com.dralavia.sdk.internal.repository.data.BasketItem

/**
 * Indicates that some basket items are out of stock.
 */
data class BasketOutOfStock(
  val itemsOutOfStock: List<BasketItem>
) : BasketDestination()
