/*
 * Wraps a product's variants in one ProductState each, with wishlist, cross-store stock and style
 * flows from the three sources, and answers lookups over those states. The colour swatch type
 * always comes from initialProduct and is reused for every variant. When a lookup finds no
 * matching state, it returns a fallback built from initialProduct with loading stock.
 */
package productdetails

import app.checkout.model.FulfillmentMethod
import app.repository.ProductWithStoreStock
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.ProductColorSwatch
import com.dralavia.sdk.internal.repository.ProductSize
import kotlinx.coroutines.flow.MutableStateFlow
import product.lookup.StoreStockSource
import product.lookup.StyleSource
import product.lookup.WishlistStatusSource

data class ProductDetailsTree(
    val productVariants: List<ProductWithStoreStock>,
    private val isWishlistItemFlows: WishlistStatusSource,
    private val storeStockFlows: StoreStockSource,
    private val styleWithFlows: StyleSource,
    private val initialProduct: Product,
) {

    /**
     * Each source is called once per variant here, so its flows are fixed when the tree is built.
     */
    internal val productStates = ArrayList(productVariants.map { variant ->
        ProductState(
            product = variant.product,
            isWishlistItem = isWishlistItemFlows.isInWishlist(variant.product),
            currentStoreStock = variant.storeStock,
            otherStoresStock = storeStockFlows.getStockAcrossStores(variant.product),
            styleWith = styleWithFlows.getStylesForProduct(variant.product),
        )
    })

    /**
     * Only variants whose swatch of that type exists and has a non-empty image URL are kept.
     */
    internal val swatchesWithImages = run {
        val type = initialProduct.getColorSwatch().type
        ArrayList(productVariants
            .map { it.product.getColorSwatch(type) }
            .filterNotNull()
            .filter { !it.imageUrl.isNullOrEmpty() })
    }

    fun findColorSwatch(productState: ProductState): ProductColorSwatch {
        val type = initialProduct.getColorSwatch().type
        return productState.product.getColorSwatch(type)
    }

    /**
     * Sorting is by variant number through compareValues, so a null variant number comes first.
     */
    internal fun getSizedVariants(productState: ProductState): List<ProductState> {
        return productStates
            .filter { it.product.articleNo != null && it.product.articleNo == productState.product.articleNo }
            .filter { it.product.sizeName != null }
            .sortedWith(ProductStateComparator())
    }

    /**
     * In FromStore mode this picks the middle sized variant of the initial article, or the lower
     * middle when the count is even.
     */
    internal fun selectDefaultState(shoppingMode: FulfillmentMethod): ProductState {
        val initial = initialProduct
        return if (shoppingMode == FulfillmentMethod.FromStore) {
            val sizedVariants = productStates
                .filter { it.product.articleNo != null && it.product.articleNo == initial.articleNo }
                .filter { it.product.sizeName != null }
                .sortedWith(ProductStateOrderComparator())
            // With 4 variants the index is 3 / 2 = 1; with 5 it is 2. An empty list falls through
            // to the initial product's state.
            val middle = if (sizedVariants.isEmpty()) null else sizedVariants[(sizedVariants.size - 1) / 2]
            middle ?: findStateFor(initial)
        } else findStateFor(initial)
    }

    /**
     * The match is by id, so an unknown product gets the fallback state rather than null.
     */
    fun findStateFor(product: Product): ProductState {
        return productStates.find { it.product.id == product.id } ?: createFallbackState()
    }

    /**
     * Returns null if the swatch article number or the selected variant number is missing.
     * Otherwise it returns the size of the state matching both numbers, or of the fallback.
     */
    fun getSelectedSize(selectedProductState: ProductState): ProductSize? {
        val articleNo = findColorSwatch(selectedProductState).articleNo ?: return null
        val variantNo = selectedProductState.product.variantNo ?: return null
        val match = productStates.find { it.product.variantNo == variantNo && it.product.articleNo == articleNo }
        return (match ?: createFallbackState()).product.getSize()
    }

    /**
     * The secondary constructor gives this state a false wishlist flag and an empty style list.
     */
    private fun createFallbackState(): ProductState {
        return ProductState(initialProduct, StoreStock("", StockAvailability.LoadingStock), MutableStateFlow(emptyList()))
    }
}
