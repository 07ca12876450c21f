/*
 * Holds one fixed ProductCategory named "Tops", built with an empty list.
 */
package repository

import com.dralavia.sdk.internal.repository.ProductCategory

val sampleCategory = ProductCategory("Tops", "tops", emptyList())
