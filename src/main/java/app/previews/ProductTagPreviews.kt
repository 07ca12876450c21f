/*
 * Preview entry points that render sample order line items through renderOrderLineItem and
 * variants of teddyCoatProduct through renderProduct. Each nested object declares an operator
 * invoke, so writing PlainProductPreview() runs its composable. Every variant is built with copy
 * on shared sample data and changes only the fields under test, so each preview differs from its
 * base in a known way.
 */
package app.previews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.checkout.model.OrderLineItemMapper
import app.checkout.model.OrderStatus2
import app.orderview.OrderViewLineItem
import app.repository.teddyCoatProduct
import com.dralavia.sdk.internal.common.Tag
import java.time.LocalDate

internal object ProductTagPreviews {
    /**
     * The ColumnScope receiver is never read here; it only gives the lambda the type that callers expect.
     */
    val itemUnavailablePreview: @Composable ColumnScope.() -> Unit = { OrderItemStatus.ItemUnavailableLabel() }

    object UnavailableProductPreview {
        @SlPreviewAll
        @Composable
        operator fun invoke() = renderOrderLineItem(
            OrderViewLineItem(OrderLineItemMapper.SAMPLE.copy(status = OrderStatus2.Unavailable)),
        )
    }

    object ProductDatePreview {
        @SlPreviewAll
        @Composable
        operator fun invoke() = renderOrderLineItem(
            OrderViewLineItem(OrderLineItemMapper.SAMPLE.copy(available = true, eta = LocalDate.now().toString())),
        )
    }

    object LongProductNamePreview {
        @Preview
        @Composable
        operator fun invoke() = renderProduct(
            teddyCoatProduct.copy(
                name = "This is probably the longest name you will ever see on a product, crazy",
            ),
        )
    }

    object PlainProductPreview {
        @Preview
        @Composable
        operator fun invoke() = renderProduct(
            teddyCoatProduct.copy(
                originalPrice = null,
                discountPercentage = 0.0,
                discountPrice = null,
                discountLabel = null,
                isDiscounted = false,
            ),
        )
    }

    object FinalSaleTagPreview {
        @Preview
        @Composable
        operator fun invoke() = renderProduct(
            teddyCoatProduct.copy(
                originalPrice = null,
                discountPercentage = 0.0,
                discountPrice = null,
                discountLabel = null,
                isDiscounted = false,
                tags = listOf(
                    Tag(name = "Final Sale"),
                ),
            ),
        )
    }

    object SecondHandTagPreview {
        @Preview
        @Composable
        operator fun invoke() = renderProduct(
            teddyCoatProduct.copy(
                originalPrice = null,
                discountPercentage = 0.0,
                discountPrice = null,
                discountLabel = null,
                isDiscounted = false,
                tags = listOf(
                    Tag(name = "Second-Hand"),
                ),
            ),
        )
    }

    object ProductColorPreview {
        @Preview
        @Composable
        operator fun invoke() = renderProduct(teddyCoatProduct.copy(sizeAttributeValues = emptyList()))
    }

    object DefaultProductPreview {
        @Preview
        @Composable
        operator fun invoke() = renderProduct(teddyCoatProduct)
    }
}
