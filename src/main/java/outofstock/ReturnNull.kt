/*
 * Gives every product a null content type, so all rows share one.
 */
package outofstock

import com.dralavia.sdk.internal.repository.Product

object ReturnNull : (Product) -> Unit? {
    override fun invoke(product: Product) = null
}
