/*
 * Pairs the wishlist repository with a coroutine scope for wishlist use cases.
 */
package product.details.usecase

import app.repository.WishlistRepository
import kotlinx.coroutines.CoroutineScope

class WishlistUseCaseDeps(val wishlistRepository: WishlistRepository, val scope: CoroutineScope)
