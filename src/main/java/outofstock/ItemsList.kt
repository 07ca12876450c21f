/*
 * Fills a LazyColumn with one out-of-stock ProductCard per product. Because key is null, rows are
 * keyed by position. Every row gets a null content type through ReturnNull.
 */
package outofstock

import androidx.compose.foundation.lazy.LazyListScope
import app.previews.ProductCard
import com.dralavia.sdk.internal.repository.Product

internal class ItemsList(val items: List<Product>): (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            items.size,
            key = null,
            contentType = ItemKey(items, ReturnNull)
        ) { index ->
            ProductCard(items[index], inStock = false)
        }
    }
}
