/*
 * Asks the inner repository for the color and size entries of one article and color code, then
 * converts each result to a Product, unfiltered.
 */
package app.repository

import com.dralavia.sdk.internal.repository.Product

class ProductColorsSizesJob(
    private val repository: ProductsRepository,
    private val articleNo: String,
    private val colorCode: String,
) {

    suspend fun run(): List<Product> {
        return repository.repository.getProductColorsAndSizes(
            articleNo,
            colorCode,
        ).map {
            it.toProduct()
        }
    }
}
