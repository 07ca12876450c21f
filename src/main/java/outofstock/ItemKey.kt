/*
 * Turns a list index into contentType applied to the product at that index.
 */
package outofstock

import com.dralavia.sdk.internal.repository.Product

internal class ItemKey(
    val items: List<Product>,
    val contentType: (Product) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
