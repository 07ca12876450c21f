/*
 * Tests whether a wishlist holds a product by way of findItem.
 */
package extensions

import app.checkout.model.WishlistItem
import app.util.findItem
import com.dralavia.sdk.internal.repository.Product

fun List<WishlistItem>.containsProduct(product: Product) = findItem(product) != null
