/*
 * Lists every intent the category screen can send; being sealed, a when over it can cover all
 * cases.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.ProductCategory
import app.checkout.model.FilterValue
import app.checkout.model.CategoryFilter
import app.dralavia.ViewAction

sealed class CategoryScreenAction : ViewAction {
    data object Back : CategoryScreenAction()
    /**
     * Plain class, so instances compare by identity and two actions with equal categories are
     * still unequal.
     */
    class SelectCategory(val category: ProductCategory) : CategoryScreenAction()
    class ProductClicked(val product: Product, val position: Int) : CategoryScreenAction()
    class ProductOpened(val product: Product) : CategoryScreenAction()
    data object LoadMore : CategoryScreenAction()
    data object OpenFilterDialog : CategoryScreenAction()
    data object ClearFilter : CategoryScreenAction()
    /**
     * Data class, so actions with equal filter maps compare equal.
     */
    data class ApplyFilter(val filter: Map<CategoryFilter.FilterType, List<FilterValue>>) :
        CategoryScreenAction()

    data class RetryCategory(val category: ProductCategory) : CategoryScreenAction()
}
