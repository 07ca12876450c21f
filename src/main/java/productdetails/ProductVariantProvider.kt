/*
 * Acts as a mapping function that ignores its argument and always returns the variant given at
 * construction.
 */
package productdetails

import app.repository.ProductWithStoreStock

class ProductVariantProvider(private val variant: ProductWithStoreStock) : (ProductWithStoreStock) -> ProductWithStoreStock {
    override fun invoke(candidate: ProductWithStoreStock): ProductWithStoreStock {
        return variant
    }
}
