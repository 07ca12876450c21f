/*
 * Predicate that is true when the view state's wishlist contains the product according to
 * containsProduct; the wishlist is read anew on each call.
 */
package app.discover.filters

import extensions.containsProduct
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesViewState

internal class ProductMatchesPredicate(private val viewModel: DiscoverCategoriesViewState) : Function1<Product, Boolean> {
    override operator fun invoke(product: Product): Boolean {
        return this.viewModel.wishlist.containsProduct(product)
    }
}
