/*
 * Acts as a predicate that is true when a candidate's product equals the wrapped variant's
 * product, ignoring store stock.
 */
package productdetails

import app.repository.ProductWithStoreStock

class ProductVariantMatcher(private val variant: ProductWithStoreStock) : (ProductWithStoreStock) -> Boolean {
    override fun invoke(candidate: ProductWithStoreStock): Boolean {
        return candidate.product == variant.product
    }
}
