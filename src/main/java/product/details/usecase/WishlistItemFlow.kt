/*
 * Turns a wishlist state flow into a flow of booleans that tell whether one product is in the
 * wishlist.
 */
package product.details.usecase

import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import extensions.containsProduct
import app.checkout.model.Wishlist

internal class WishlistItemFlow(upstream: StateFlow<Wishlist?>, val product: Product) : Flow<Boolean> {
    val upstream: Flow<Wishlist?> = upstream

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits for each wishlist whether it contains the product.
        upstream.collect { wishlist ->
            val isWishlistItem = wishlist?.items?.containsProduct(product) ?: false
            // A null wishlist or null item list yields false. Equal results from successive
            // wishlists are each emitted again.
            collector.emit(isWishlistItem)
        }
    }
}
