package com.dralavia.sdk.internal.ui.discover.categories

import com.dralavia.sdk.internal.repository.ProductCategory

/**
 * Action callback that sends [CategoryScreenAction.RetryCategory]
 * for the given category.
 */
class CategoryDetailAction(
    val onEvent: (CategoryScreenAction) -> Unit,
    val category: ProductCategory
) : () -> Unit {
    override fun invoke() {
        // Retries the category fixed at construction, not the currently selected one.
        onEvent(CategoryScreenAction.RetryCategory(category))
    }
}
