package app.basket.ui2

import app.checkout.model.FulfillmentMethod
import com.dralavia.sdk.internal.repository.Product

/**
 * Navigate to the product details page.
 */
data class ProductDetails(
  val product: Product,
  val shoppingMode: FulfillmentMethod,
) : BasketDestination()
