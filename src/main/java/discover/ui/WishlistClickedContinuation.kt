/*
 * Suspending action that updates a product in the current wishlist repository.
 */
package discover.ui

import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchViewModel

public class WishlistClickedContinuation(
  private val viewModel: DiscoverSearchViewModel,
  private val product: Product
) {
  public suspend fun invoke() {
    // The repository is read from the flow when invoke runs.
    viewModel.wishlistRepositoryFlow.value.updateItem(product)
  }
}
