package app.repository

import app.filter.CategoryFilter
import com.dralavia.sdk.internal.repository.ProductCategory

/**
 * Data class, so two trees are equal when store, filter and categories all match.
 */
data class CategoryTree(
    val storeId : String,
    val stockFilter : CategoryFilter,
    val categories : ProductCategory
)
