/*
 * Fetches the style-with products of a source product by their article numbers and emits them once
 * as a list of display items. A failed request only logs.
 */
package product.details.usecase

import com.dralavia.sdk.internal.repository.Product
import app.config.SlSessionState
import kotlinx.coroutines.flow.FlowCollector
import app.product.ProductStyleWith
import app.repository.Result
import app.repository.wrapApiCall
import tags.mapTags
import timber.log.Timber

// Loads the products styled with the given product and emits them as style-with items.
internal suspend fun fetchStyleWith(
    sourceProduct: Product,
    deps: ProductUseCaseDeps,
    collector: FlowCollector<List<ProductStyleWith>>,
) {
    // A null styleWith ends the function without emitting, so the collector receives nothing.
    val styleWithArticleNumbers = sourceProduct.styleWith ?: return
    // The request's outcome comes back as a Result, which the branches below handle.
    val products = wrapApiCall { deps.productRepository.productsByArticleNumbersPOST(styleWithArticleNumbers) }
    when (products) {
        is Result.Success -> {
            // mapNotNull drops any product with no article number or no cover image URL. For
            // example, three fetched products with one missing an image give a list of two.
            collector.emit(products.value.mapNotNull { product ->
                val articleNo = product.articleNo ?: return@mapNotNull null
                val imageUrl = product.coverImage()?.url ?: return@mapNotNull null
                // The wishlist button shows only when the wishlist feature flag is on,
                // isVelnoRoEnabled is false and the source product is not a resell item. Enabling
                // depends on the source product's article number, not this product's.
                ProductStyleWith(
                    product = product,
                    articleNo = articleNo,
                    imageUrl = imageUrl,
                    title = product.name,
                    originalPrice = product.originalPrice,
                    discountPrice = product.discountPrice,
                    discountLabel = product.discountLabelData(),
                    tags = mapTags(product.tags),
                    showWishlistButton = SlSessionState.sessionHelper.featureFlags.wishlist &&
                        !SlSessionState.isVelnoRoEnabled() &&
                        !sourceProduct.isResellItem(),
                    enableWishlistButton = (!sourceProduct.articleNo.isNullOrEmpty())
                )
            })
        }
        is Result.Failure -> {
            // Nothing is emitted on failure, so collectors see no list rather than an empty one.
            Timber.d("Failed to fetch StyleWith products for product with article number %s", sourceProduct.articleNo)
        }
    }
}
