/*
 * Groups a store id, an optional catalog scope and a product category.
 */
package app.repository

import app.dralavia.catalog.CatalogScope
import com.dralavia.sdk.internal.repository.ProductCategory

data class CategoryTree(
    val storeId : String,
    val stockFilter : CatalogScope?,
    val categories : ProductCategory
)
