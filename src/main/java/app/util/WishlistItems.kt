package app.util

import app.checkout.model.WishlistItem
import com.dralavia.sdk.internal.repository.Product

/** The item of the product's variant, else of its article. */
fun List<WishlistItem>.findItem(product: Product) =
    product.variantNo?.let { v -> firstOrNull { it.item.variantNo == v } }
        ?: product.articleNo?.let { a -> firstOrNull { it.item.articleNo == a } }
