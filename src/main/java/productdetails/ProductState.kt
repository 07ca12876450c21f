/*
 * Holds one product variant with its wishlist, store stock and style flows, and precomputes
 * display values from the product. These values are images, handles, tags, the discount label,
 * composition text and the online-only and wishlistable flags. A data class compares every
 * constructor field, including the flows.
 */
package productdetails

import app.product.ProductStyleWith
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tags.mapTags as toTagList

data class ProductState(
    val product: Product,
    val isWishlistItem: StateFlow<Boolean>,
    val currentStoreStock: StoreStock,
    val otherStoresStock: StateFlow<List<StoreStock>>,
    val styleWith: StateFlow<List<ProductStyleWith>>,
) {
    /**
     * Builds a state with a fixed false wishlist flow and an empty style flow.
     */
    constructor(
        product: Product,
        currentStoreStock: StoreStock,
        otherStoresStock: MutableStateFlow<List<StoreStock>>,
    ) :
            this(product, MutableStateFlow(false), currentStoreStock, otherStoresStock, MutableStateFlow(emptyList()))

    /**
     * This list lines up by index with mentionHandles, which holds null where an image has no
     * username.
     */
    internal val imageUrls = ArrayList(product.imageCollection().map { it.url })

    /**
     * Use a @ symbol prepended to the handle
     */
    internal val mentionHandles = ArrayList(product.imageCollection().map { it.username?.let { "@$it" } })

    internal val tags = toTagList(product.tags)

    internal val discountLabel = product.discountLabelData()
    /**
     * Null or blank composition gives null. Otherwise the text is split on ", ", each part goes
     * through CapitalizeWord and the parts are rejoined, so "a, b" is handled as two parts.
     */
    val composition = product.composition.composition
        ?.takeIf {
            !it.isBlank()
        }
        ?.split(", ")
        ?.joinToString(", ", transform = CapitalizeWord)
    internal val isNotOnlineOnly = !product.isOnlineOnly()
    internal val isWishlistable = product.isWishlistAble()
}
