package com.dralavia.sdk.internal.ui.discover.categories

import com.dralavia.sdk.internal.repository.ProductCategory

/**
 * Click handler for category selection in the category tabs.
 * Sends [CategoryScreenAction.SelectCategory] for the clicked category.
 */
class CategoryClickHandler(val onEvent: (CategoryScreenAction) -> Unit) : (ProductCategory) -> Unit {
    /**
     * Holds no state but onEvent, so a single remembered instance serves every tab.
     */
    override fun invoke(category: ProductCategory) {
        onEvent(CategoryScreenAction.SelectCategory(category = category))
    }
}
