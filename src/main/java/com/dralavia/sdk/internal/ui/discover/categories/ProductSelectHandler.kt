package com.dralavia.sdk.internal.ui.discover.categories

import com.dralavia.sdk.internal.repository.Product

/**
 * Selection handler for products in the category list.
 * Sends [CategoryScreenAction.ProductOpened] for the product.
 */
class ProductSelectHandler(val onEvent: (CategoryScreenAction) -> Unit) : (Product) -> Unit {
    override fun invoke(product: Product) {
        // Sends ProductOpened, which is a different action from ProductClicked.
        onEvent(CategoryScreenAction.ProductOpened(product = product))
    }
}
