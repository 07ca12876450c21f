/*
 * Holds a category's name, code and subcategories, each defaulting to empty.
 */
package app.discover

import com.dralavia.sdk.internal.repository.ProductCategory

data class CategoryTopItem(
    val name: String = "",
    val code: String = "",
    val subCategories: List<ProductCategory> = emptyList(),
)
