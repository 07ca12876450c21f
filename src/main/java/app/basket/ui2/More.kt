package app.basket.ui2

import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.XForYInformation

/**
 * Navigation event to show more for the given [item].
 */
data class More(
  val item: BasketItem,
  val xForYInformation: XForYInformation?
) : BasketDestination()
