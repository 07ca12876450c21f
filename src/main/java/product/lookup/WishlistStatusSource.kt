package product.lookup

import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import product.details.usecase.WishlistUseCaseDeps
import kotlin.time.Duration.Companion.seconds

internal interface WishlistStatusSource {
  fun isInWishlist(product: Product): StateFlow<Boolean>

  class WishlistStatusSourceImpl(
    private val isWishlistItemUseCase: WishlistUseCaseDeps,
  ) : WishlistStatusSource {
    override fun isInWishlist(product: Product): StateFlow<Boolean> {
      // Each call builds a new StateFlow. It starts as false, matches items by sku, and keeps
      // collecting for 5 s after the last subscriber leaves.
      val isInWishlist =
        isWishlistItemUseCase.wishlistRepository.wishlistItems
          .map { items -> items.any { it.sku == product.sku } }
          .stateIn(isWishlistItemUseCase.scope, SharingStarted.WhileSubscribed(5.seconds), false)
      return isInWishlist
    }
  }
}
