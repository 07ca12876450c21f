/*
 * On first access, the init block runs once over the teddy coat product: it reads the shared store
 * stock, collects image URLs and attribution handles, and normalises the composition text.
 */
package productdetails

import kotlinx.coroutines.flow.MutableStateFlow
import a2.ComposeUtils
import ae.CollectionUtils
import app.repository.teddyCoatProduct

object ProductInit {

    val initialIndex = 0

    init {
        val product = teddyCoatProduct

        MutableStateFlow(false)
        val selectedProductStoreStockVC = CurrentStoreStockHolder.currentStoreStock
        MutableStateFlow(ComposeUtils.availabilityState(selectedProductStoreStockVC))
        MutableStateFlow(emptyList<Any>())

        val images = product.imageCollection().map { it.url }

        val attributions = product.imageCollection().map { attribution ->
            attribution.username?.let { "@$it" }
        }

        CollectionUtils.toImmutable(product.getTags())
        product.discountLabelData()
        // Null or blank composition yields null; otherwise each ", "-separated part gets a
        // capitalised first letter, so "wool, polyester" becomes "Wool, Polyester".
        product.getComposition().text?.takeUnless { it.isBlank() }
            ?.split(", ")
            ?.joinToString(", ", transform = CapitalizeWord)
        product.isOnlineOnly()
        product.isWishlistAble()
    }
}
