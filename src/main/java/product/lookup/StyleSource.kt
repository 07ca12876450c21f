/*
 * Produces a product's styles joined with wishlist state, as a StateFlow that starts as an empty
 * list.
 */
package product.lookup

import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.WhileSubscribed
import product.details.usecase.ProductUseCaseDeps
import product.details.usecase.fetchStyleWith
import product.details.usecase.mapStyleWith
import app.product.ProductStyleWith
import kotlin.time.Duration.Companion.seconds

interface StyleSource {
  fun getStylesForProduct(product: Product): StateFlow<List<ProductStyleWith>>

  class StyleSourceImpl(
    private val getStyleWithUseCase: ProductUseCaseDeps,
  ) : StyleSource {
    // fetchStyleWith is handed this flow's collector. Each wishlist emission remaps the latest
    // styles through mapStyleWith, so wishlist changes refresh the list without collecting the
    // style flow again. Upstream stops five seconds after the last subscriber leaves.
    override fun getStylesForProduct(product: Product): StateFlow<List<ProductStyleWith>> =
      flow { fetchStyleWith(product, getStyleWithUseCase, this) }
        .combine(getStyleWithUseCase.wishlistRepository.wishlistFlow) { styles, wishlist ->
          mapStyleWith(styles, wishlist)
        }.stateIn(getStyleWithUseCase.scope, SharingStarted.WhileSubscribed(5.seconds), emptyList())
  }
}
