/*
 * Builds a product list from up to 25 ids taken from one of two sources, keeps only items that
 * pass the image-and-price filter, converts them to products and drops repeated article numbers.
 */
package app.repository

import com.dralavia.sdk.internal.repository.Product
import com.dralavia.slapi.model.SlapiItem

// Fetches daily or new items; the item id list is only fetched when includeNew is set
class DailyOrNewItemsJob(
    private val includeNew: Boolean,
    private val repository: ProductsRepository,
) {

    suspend fun run(): List<Product> {
        // Keeps items that have images and a price
        val filter: (SlapiItem) -> Boolean =
            {
                it.images?.isNotEmpty() == true && it.toPrice() != null
            }
        // take(25) caps how many ids are sent to either search call.
        val filteredItems = if (includeNew) {
            repository.apiHolder.api.fetchItemIds()
                .take(25)
                .map { it.value }
                .let { items ->
                    if (items.size >= 5) {
                        repository.apiHolder.api.searchVariants(
                            ArrayList(items),
                            filter,
                        )
                    } else {
                        val recentItems = repository.apiHolder.api.getRecentItems().take(25)
                        repository.apiHolder.api
                            .searchBestItemsByArticle(
                                recentItems.map { it.value },
                            )
                            .filter {
                                filter(it)
                            }
                    }
                }
        } else {
            repository.apiHolder.api
                .getRecentItems()
                .take(25)
                .let {
                    val searched = repository.apiHolder.api
                        .searchBestItemsByArticle(
                            it.map { it.value },
                        )
                        .filter {
                            filter(it)
                        }
                    searched
                }
        }

        // Map to products, keeping one per article number
        return filteredItems.map {
            it.toProduct()
        }.distinctBy {
            it.articleNo
        }
    }
}
