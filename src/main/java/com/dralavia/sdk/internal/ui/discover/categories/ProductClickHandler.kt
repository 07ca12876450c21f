package com.dralavia.sdk.internal.ui.discover.categories

import com.dralavia.sdk.internal.repository.Product

/**
 * Click handler for product interactions in the category list.
 * Reports the clicked product together with its index.
 */
class ProductClickHandler(val onEvent: (CategoryScreenAction) -> Unit) : (Product, Int) -> Unit {
    override fun invoke(product: Product, index: Int) {
        // The index is forwarded exactly as the caller gives it.
        onEvent(CategoryScreenAction.ProductClicked(product = product, position = index))
    }
}
