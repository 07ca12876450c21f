/*
 * Bundles the product API repository, the wishlist repository and a coroutine scope for product
 * use cases.
 */
package product.details.usecase

import app.repository.ApiWrapperRepository
import app.repository.WishlistRepository
import kotlinx.coroutines.CoroutineScope

class ProductUseCaseDeps(val productRepository: ApiWrapperRepository, val wishlistRepository: WishlistRepository, val scope: CoroutineScope)
