/*
 * Suspending action that passes one product to updateItem on the wishlist repository held by the
 * view model's configProvider.
 */
package app.discover.filters

import app.repository.WishlistRepository
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesViewModel

class WishlistClickAction(private val viewModel: DiscoverCategoriesViewModel, private val product: Product) {
    suspend operator fun invoke(){
        // The cast throws if the provider's current value is not a WishlistRepository.
        val repository = viewModel.configProvider.value as WishlistRepository
        repository.updateItem(product = product)
    }
}
