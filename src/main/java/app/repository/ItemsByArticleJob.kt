/*
 * Searches items by the given article numbers through the repository's API and converts each
 * returned item to a Product, without filtering or removing duplicates.
 */
package app.repository

import com.dralavia.sdk.internal.repository.Product

class ItemsByArticleJob(
    private val repository: ProductsRepository,
    private val articleNumbers: List<String>,
) {

    suspend fun run(): List<Product> {
        return repository.apiHolder.api
            .searchBestItemsByArticle(
                articleIds = articleNumbers,
            )
            .map {
                it.toProduct()
            }
    }
}
