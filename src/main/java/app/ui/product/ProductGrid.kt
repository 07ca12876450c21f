/*
 * Lays out explore items as a product card grid, either eagerly in a Column or lazily as one
 * LazyListScope item per row. Both paths split the list into rows with chunked and pass each row
 * to ProductRow. ProductRow gives every card and every padding Spacer equal weight, so a short
 * last row keeps the same column widths. The lazy path turns a card's column index into its
 * absolute position in the list before calling the caller's click handler.
 */
package app.ui.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.model.ExploreSectionItem
import app.ui.common.toTagLabels
import com.dralavia.sdk.internal.repository.Product

@Composable
fun ProductGrid(
    items: List<ExploreSectionItem>,
    onItemClicked: (Product, Int) -> Unit,
    isWishlistItem: (Product) -> Boolean,
    onWishlistClicked: (Product) -> Unit,
    isSelectable: Boolean = true,
    columnCount: Int = 2,
    @Suppress("UNUSED_PARAMETER") hasMore: Boolean = false,
) {
    Column(
        modifier = Modifier.Companion.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The last row is shorter when items.size isn't a multiple of columnCount; for example, 5
        // items at 2 columns give rows of 2, 2 and 1. columnCount must be positive or chunked
        // throws.
        val rows = items.chunked(columnCount)
        rows.forEach { row ->
            ProductRow(
                row,
                columnCount,
                onItemClicked,
                isWishlistItem,
                onWishlistClicked,
                isSelectable,
                isSelected = false
            )
        }
    }
}

@Composable
fun ProductRow(
    row: List<ExploreSectionItem>,
    columnCount: Int,
    onItemClicked: (Product, Int) -> Unit,
    isWishlistItem: (Product) -> Boolean,
    onWishlistClicked: (Product) -> Unit,
    isSelectable: Boolean,
    isSelected: Boolean
) {
    Row(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Companion.Top
    ) {
        for (columnIndex in row.indices) {
            val item = row[columnIndex]
            val product = item.product
            val isWishlisted = isWishlistItem(product)
            ProductCard(
                imageUrl = product.coverImage()?.url ?: "",
                title = product.name,
                price = product.originalPrice,
                altPrice = product.discountPrice,
                label = product.discountLabelData(),
                labels = toTagLabels(product.tags),
                isWishlistVisible = isSelectable,
                isWishlisted = isWishlisted,
                isWishlistEnabled = product.isWishlistAble(),
                onAltClick = { onItemClicked(product, columnIndex) },
                onClick = { onWishlistClicked(product) },
                crossfade = isSelected,
                modifier = Modifier.weight(1f, true).fillMaxHeight(),
            )
        }
        // Fills empty slots with weighted spacers; a one-item last row in a two-column grid gets
        // one Spacer, so the lone card stays half width.
        repeat(columnCount - row.size) {
            Spacer(Modifier.Companion.weight(1f, true))
        }
    }
}


fun LazyListScope.addProductItems(
    products: List<ExploreSectionItem>,
    onItemClicked: (Product, Int) -> Unit,
    isWishlistItem: (Product) -> Boolean,
    onWishlistClicked: (Product) -> Unit
) {
    val columnCount = 2
    val rows = products.chunked(columnCount)
    items(rows.size) { rowIndex ->
        val row = rows[rowIndex]
        val rowOnItemClicked =
            remember(onItemClicked, rowIndex, columnCount) { { product: Product, columnIndex: Int -> onItemClicked(product, rowIndex * columnCount + columnIndex) } }

        ProductRow(
            row = row,
            columnCount = columnCount,
            onItemClicked = rowOnItemClicked,
            isWishlistItem = isWishlistItem,
            onWishlistClicked = onWishlistClicked,
            isSelectable = true,
            isSelected = true
        )
    }
}
