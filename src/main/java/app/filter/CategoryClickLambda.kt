/*
 * A shared category click handler that ignores every category.
 */
package app.filter

import com.dralavia.sdk.internal.repository.ProductCategory

object CategoryClickLambda : Function1<ProductCategory, Unit> {
    override fun invoke(category: ProductCategory) {
    }
}
