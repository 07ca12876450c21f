/*
 * Tracks whether one product is in the wishlist, as a StateFlow derived from the repository's
 * wishlist flow.
 */
package product.lookup

import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.WhileSubscribed
import product.details.usecase.WishlistItemFlow
import product.details.usecase.WishlistUseCaseDeps
import kotlin.time.Duration.Companion.seconds

interface WishlistStatusSource {
  fun isInWishlist(product: Product): StateFlow<Boolean>

  class WishlistStatusSourceImpl(
    private val isWishlistItemUseCase: WishlistUseCaseDeps,
  ) : WishlistStatusSource {
    override fun isInWishlist(product: Product): StateFlow<Boolean> {
      // The value is false until WishlistItemFlow emits. Each call builds a separate StateFlow in
      // the given scope, which stays active until five seconds after its last subscriber leaves.
      val isInWishlist =
        WishlistItemFlow(isWishlistItemUseCase.wishlistRepository.wishlistFlow, product)
          .stateIn(isWishlistItemUseCase.scope, SharingStarted.WhileSubscribed(5.seconds), false)
      return isInWishlist
    }
  }
}
