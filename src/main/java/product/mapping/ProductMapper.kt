package product.mapping

import com.dralavia.sdk.internal.repository.Product

/**
 * Takes and returns a Product, so mappers can be chained.
 */
interface ProductMapper {
    /**
     * Maps a product.
     * @param product The product to be mapped.
     * @return The mapped product.
     */
    fun map(product: Product): Product
}
